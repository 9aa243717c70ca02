package R5

import java.util.concurrent.TimeUnit

/** A duration unit (kotlin.time.DurationUnit); [a] is the TimeUnit it stands for. */
class c_2(@JvmField val a: TimeUnit)
