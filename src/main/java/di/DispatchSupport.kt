/*
 * Small coroutine helpers: a context key, a dispatcher that runs blocks in place, and
 * identity-hash names.
 */
package di

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The key [NamedContext] elements are stored under. */
class NameKey : CoroutineContext.Key<NamedContext>

/** Runs each block at once on the calling thread (no dispatch is needed). */
object InlineDispatcher : SafeDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    /**
     * Because the continuation is returned unchanged, resumptions are not redirected; they run on
     * whichever thread resumes them.
     */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation
}

/** Short debugging names of objects. */
object DebugNames {
    /** The identity hash code of [value] in hex, as toString shows it. */
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
