/*
 * Posts the result of preferences.signIn() to messageState: the resolved value when non-null,
 * otherwise a fixed error message.
 */
package app.autoreply.jobs

import state.SpreadsheetError
import state.SpreadsheetMessageError as SpreadsheetSuccess

internal suspend fun MediaViewModel.ResolveResultCoroutine() {
    val state = this@ResolveResultCoroutine.messageState
    when (val resolved = preferences.signIn()) {
        null -> state.postValue(SpreadsheetSuccess("Something went wrong"))
        else -> state.postValue(SpreadsheetError(resolved))
    }
}
