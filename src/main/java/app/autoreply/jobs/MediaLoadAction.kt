/*
 * A coroutine body object: invoking it with the launch scope only forwards to the view model's
 * SignInCoroutine and ignores the scope.
 */
package app.autoreply.jobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job started by [MediaViewModel.startSignIn]: lists the signed-in user's spreadsheets into
 * the view model's loading state. The completion argument of the launch form is unused.
 */
class MediaLoadAction(
    private val viewModel: MediaViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the listing finishes, so the launched job ends with it.
        viewModel.SignInCoroutine()
    }
}
