/*
 * Runs as the body of a launched coroutine. It deletes the item's subtree inside a non-cancellable
 * block, then reports completion on repliesLiveData. It also broadcasts MenuRepliesChanged, so
 * every live MenuReplyViewModel reloads its screens.
 */
package app.autoreply.jobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import state.SpreadsheetError

/**
 * Deletes the menu item [menuId] with every item under it (the confirm button of the delete
 * dialog, DialogActionClickListener kinds 0 and 1); the open menu screens reload.
 */
class DeleteMenuReplyCoroutine(
    private val viewModel: MenuReplyViewModel,
    private val menuId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The detail screen closes (and its view model's scope ends) right after asking to delete
        // the item it shows; the delete still completes.
        withContext(NonCancellable) { viewModel.repository.deleteMenuReplies(menuId) }
        // SpreadsheetError(Unit) is the done signal that the screens watch on repliesLiveData.
        viewModel.repliesLiveData.postValue(SpreadsheetError(Unit))
        // Every registered instance, this one included, reloads through onMenuRepliesChanged.
        EventBus.getDefault().post(MenuRepliesChanged)
    }
}
