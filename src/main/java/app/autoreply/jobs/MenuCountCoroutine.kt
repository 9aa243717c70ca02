/*
 * Counts stored entries for a menu configuration, posts the count on loadingState, then clears
 * both state streams.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.MenuConfigModel
import state.SpreadsheetError

suspend fun SettingsViewModel.menuCount(menuModel: MenuConfigModel) {
    val result = repository.dao.countMenu(menuModel)
    loadingState.postValue(SpreadsheetError(result))
    loadingState.setValue(null)
    errorState.setValue(null)
}
