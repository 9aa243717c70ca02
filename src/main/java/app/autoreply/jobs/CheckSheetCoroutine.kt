package app.autoreply.jobs

import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import state.SpreadsheetError

internal suspend fun MediaViewModel.CheckSheetCoroutine(active: ActiveSpreadSheetModel) {
    val repository = this@CheckSheetCoroutine.repository
    repository.checkSheet(active)
    with(repository) {
        validateSpreadsheetId(active.spreadsheetId)
        clearSheetRules(active.spreadsheetId)
    }
    // Posted only after all three repository calls have returned.
    errorState.postValue(SpreadsheetError(true))
}

/**
 * The launch form of [CheckSheetCoroutine] (removing a linked spreadsheet); the completion argument
 * is supplied by the coroutine builder and unused.
 */
class CheckSheetCoroutine(
    private val viewModel: MediaViewModel,
    private val active: ActiveSpreadSheetModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.CheckSheetCoroutine(active)
}
