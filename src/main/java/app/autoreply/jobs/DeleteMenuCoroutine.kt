/*
 * Deletes a menu configuration, signals completion on loadingState, then resets both state
 * streams.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.MenuConfigModel
import state.SpreadsheetError

suspend fun SettingsViewModel.deleteMenu(menuModel: MenuConfigModel) {
    repository.deleteMenu(menuModel)
    loadingState.postValue(SpreadsheetError(Unit))
    loadingState.setValue(null)
    errorState.setValue(null)
}
