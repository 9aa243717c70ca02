package app.autoreply.jobs

import com.prilavex.autoreply.models.ActiveSpreadSheetModel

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
