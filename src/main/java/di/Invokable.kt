/*
 * Turns one callback value into an action chosen by kind. Kind 0 moves a finished Deferred's
 * outcome into a future's completer, and any other kind passes the value to a stored function.
 */
package di

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * A callback of one value. Kind 0 completes [first] (a CallbackToFutureAdapter.Completer) from the
 * deferred [second] once it finished (the value of invokeOnCompletion is its failure, or null).
 */
class Invokable(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any kind other than 0 treats first as an optional function. A null first does nothing,
        // and the function's result is dropped.
        when (kind) {
            0 -> {
                val completer = first as CallbackToFutureAdapter.Completer<Any?>
                val deferred = second as Deferred<Any?>
                when (value) {
                    // getCompleted needs the Deferred to be complete, so this must run from its
                    // completion handler. A non-null value that is not a CancellationException
                    // must be a Throwable, or the cast throws.
                    null -> completer.set(deferred.getCompleted())
                    is CancellationException -> completer.setCancelled()
                    else -> completer.setException(value as Throwable)
                }
            }
            else -> (first as ((Any?) -> Any?)?)?.invoke(value)
        }
    }
}

/** A coroutine value being computed. */
typealias DeferredValue = Deferred<Any?>
