package app.autoreply.jobs

import com.prilavex.autoreply.models.MenuConfigModel
import java.lang.Exception
import state.SpreadsheetError

suspend fun SettingsViewModel.collectFlow() {
    // Any exception ends collection silently, with nothing further posted.
    try {
        // The flow answers the stored menu configurations, newest first; the screen edits the
        // newest one, or a new one when none is stored yet (SpreadsheetError(null)).
        repository.observeMenuConfigs().collect { configs ->
            val latest = configs.firstOrNull() as MenuConfigModel?
            errorState.setValue(SpreadsheetError(latest))
        }
    } catch (e: Exception) {
    }
}
