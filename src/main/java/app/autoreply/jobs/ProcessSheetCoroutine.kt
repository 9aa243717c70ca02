package app.autoreply.jobs

import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import model.Failure
import model.Success
import state.SpreadsheetError
import state.SpreadsheetMessageError as SpreadsheetSuccess

internal suspend fun ImportViewModel.ProcessSheetCoroutine(active: ActiveSpreadSheetModel) {
    val state = this@ProcessSheetCoroutine.errorState
    // Both outcomes post to errorState; on failure only the exception message (empty when it has
    // none) is posted.
    when (val result = dataSource.syncMessages(active)) {
        is Success -> {
            state.postValue(SpreadsheetError(result.value))
        }
        is Failure -> {
            state.postValue(SpreadsheetSuccess(result.exception.message ?: ""))
        }
    }
}
