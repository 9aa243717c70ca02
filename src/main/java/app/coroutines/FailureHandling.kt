/*
 * Passes a failure that no coroutine caught to the coroutines library's handleCoroutineException,
 * which uses the context's CoroutineExceptionHandler when there is one.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** Reports a failure that no coroutine caught. */
object FailureHandling {
    /**
     * The arguments come in the opposite order to handleCoroutineException, which takes the
     * context first.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun report(error: Throwable, context: CoroutineContext) = handleCoroutineException(context, error)
}
