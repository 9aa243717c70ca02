/*
 * Decides what a settings action does once the account state is checked, using the stored login
 * email and an access token. With no email it hands off to the billing view model. With a token it
 * either opens the spreadsheet screen for pending action 3 or reports the account ready. Otherwise
 * it launches the sign-in intent if one exists, or drops the pending action and shows an error.
 */
package app.settings

import app.autoreply.jobs.MediaViewModel
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SettingsBinding
import app.ui.clicks.MenuReplyClicks
import com.prilavex.autoreply.R

internal suspend fun sendReplyCoroutine(fragment: SettingsFragment) {
    val email = fragment.appPreferences().prefs.getString("loginUserEmail", "")
    // A missing, empty or whitespace-only email all count as not logged in.
    if ((email ?: "").trim().isEmpty()) {
        val viewModel: MediaViewModel = fragment.billingViewModel
        viewModel.resolveResult()
        return
    }
    val accessToken: String? = fragment.authViewModel.fetchAccessToken()
    if (accessToken != null) {
        if (fragment.pendingAction == 3) {
            fragment.pendingAction = -1
            MenuReplyClicks.navigate(fragment, R.id.action_settingsFragment_to_manageSpreadsheetFragment, null)
        } else {
            SettingsFragment.onAccountReady(fragment)
        }
    } else if (fragment.authViewModel.signInIntent != null) {
        val intent = fragment.authViewModel.signInIntent
        if (intent != null) {
            fragment.signInLauncher.launch(intent)
        }
    } else {
        // The Drive action waiting for the account is dropped with the failed attempt.
        fragment.pendingAction = -1
        val layout = (fragment.binding as SettingsBinding?)?.rootLayout
        if (layout != null) {
            AutoReplyConstraintLayout.showMessage(layout, fragment.getString(R.string.err_sign_in_failed), true, R.color.red, 6)
        }
    }
}
