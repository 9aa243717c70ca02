package Y5

import kotlinx.coroutines.CoroutineDispatcher

/** An executor's coroutine dispatcher as Room's compatibility runner holds it: [b] is the dispatcher. */
class c_2(@JvmField val b: CoroutineDispatcher)
