/*
 * Both arrays share one size and are filled side by side; index counts the slots used so far,
 * starting at zero.
 */
package threading

import kotlin.coroutines.CoroutineContext


/**
 * The thread-local elements of a coroutine context while they are installed on a thread: each
 * element next to the value it replaced, so the old values can be put back in reverse order.
 */
class ThreadContextState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)

    @JvmField
    val elements: Array<ThreadLocalElement?> = arrayOfNulls(size)

    @JvmField
    var index: Int = 0
}
