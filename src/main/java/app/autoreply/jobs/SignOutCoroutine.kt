/*
 * Clears the data source's services, then posts a sign-out message to messageState.
 */
package app.autoreply.jobs

import state.SpreadsheetError

internal suspend fun MediaViewModel.SignOutCoroutine() {
    dataSource.clearServices()
    messageState.postValue(SpreadsheetError("Sign out successfully"))
}
