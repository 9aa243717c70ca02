/*
 * A launchable suspend block that builds an AutoReplyLoader from the pending type and view model
 * and runs its load; values other than 1 or 2 are passed on unchecked.
 */
package viewmodel

import app.autoreply.jobs.AutoReplyLoader
import app.autoreply.jobs.BackupViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Drive action the settings screen held until the account was ready: 1 uploads a backup of
 * the rules, 2 restores the latest one. The completion argument of the launch form is unused.
 */
class PendingActionCoroutine(
    private val pendingType: Int,
    private val viewModel: BackupViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AutoReplyLoader(pendingType, viewModel).load()
    }
}
