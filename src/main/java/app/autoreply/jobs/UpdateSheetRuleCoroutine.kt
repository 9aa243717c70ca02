/*
 * Stores or refreshes a spreadsheet record, gives the callback the model with its stored id, then
 * resets three LiveData to null.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import state.SpreadsheetError
import spreadsheet.SpreadsheetViewConfigurator

internal suspend fun MediaViewModel.UpdateSheetRuleCoroutine(
    active: ActiveSpreadSheetModel,
    callback: SpreadsheetViewConfigurator,
) {
    val repository = this@UpdateSheetRuleCoroutine.repository
    // Named loadingState but holds errorState.
    val loadingState = this@UpdateSheetRuleCoroutine.errorState
    val loadingStateLiveData = this@UpdateSheetRuleCoroutine.loadingState
    val messageStateLiveData = this@UpdateSheetRuleCoroutine.messageState

    val persisted = repository.dao.findSheetById(active.spreadsheetId)
    when {
        persisted == null -> {
            // A sheet not yet stored gets the id returned by updateSheet written back into active.
            active.id = repository.dao.updateSheet(active)
            loadingState.postValue(SpreadsheetError(active))
        }
        else -> {
            // An existing row keeps its id and other fields; only the title is copied from active
            // before syncing.
            persisted.apply { spreadsheetTitle = active.spreadsheetTitle }
            repository.syncSheetRule(persisted)
            loadingState.postValue(SpreadsheetError("Updated"))
            active.id = persisted.id
        }
    }

    callback.invoke(active)

    loadingState.postValue(null)
    loadingStateLiveData.postValue(null)
    messageStateLiveData.postValue(null)
}
