package androidx.concurrent.futures

import java.util.concurrent.Future

/** A pending result [b] under its short name. */
class m_2(@JvmField val b: Future<*>)
