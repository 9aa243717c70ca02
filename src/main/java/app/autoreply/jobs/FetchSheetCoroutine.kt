/*
 * Creates a spreadsheet for the id on Dispatchers.IO and hands the Success value or the Failure
 * message to the callback; only on success does it also call updateState(3).
 */
package app.autoreply.jobs

import app.autoreply.callbacks.CallbackDispatcher
import app.cloud.createSpreadsheet
import model.Failure
import model.Success
import state.SpreadsheetError
import state.SpreadsheetMessageError as SpreadsheetSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaViewModel.FetchSheetCoroutine(
    id: String,
    callback: CallbackDispatcher,
) {
    when (val result = withContext(Dispatchers.IO) {
        dataSource.createSpreadsheet(id)
    }) {
        is Success -> {
            callback.invoke(SpreadsheetError(result.value))
            updateState(3)
        }
        is Failure -> {
            // A failure without a message is passed on as an empty string.
            callback.invoke(SpreadsheetSuccess(result.exception.message ?: ""))
        }
    }
}
