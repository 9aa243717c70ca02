/*
 * Runs a suspending block in the given scope and settles a CallbackToFutureAdapter completer with
 * the block's value, its cancellation or the error it threw.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class FutureCompletionJob(
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Any,
    private val completer: CallbackToFutureAdapter.Completer<Any>
) {

    // Hands the block's result, cancellation or failure over to the future.
    suspend fun run() {
        try {
            completer.set(scope.block())
        } catch (e: CancellationException) {
            // Cancellation is caught before Throwable, so a cancelled block marks the future
            // cancelled rather than failed.
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}
