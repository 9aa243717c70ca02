/*
 * Lists spreadsheet files on Dispatchers.IO and posts them to loadingState.
 */
package app.autoreply.jobs

import app.cloud.listSpreadsheetFiles
import model.Failure
import model.Success
import state.SpreadsheetError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaViewModel.SignInCoroutine() {
    when (val result = withContext(Dispatchers.IO) {
        dataSource.listSpreadsheetFiles()
    }) {
        is Success -> {
            loadingState.postValue(SpreadsheetError(result.value))
        }
        is Failure -> {
            // On failure an empty list is posted, so observers always receive a list.
            loadingState.postValue(SpreadsheetError(emptyList<Any>()))
        }
    }
}
