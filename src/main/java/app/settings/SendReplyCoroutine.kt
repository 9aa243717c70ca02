package app.settings

import app.autoreply.jobs.MediaViewModel
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SettingsBinding
import navigation.navigateTo

internal suspend fun sendReplyCoroutine(fragment: SettingsFragment) {
    val email = fragment.preferences().prefs.getString("loginUserEmail", "")
    // A missing or blank stored email skips the token check and hands control to the media view
    // model.
    if ((email ?: "").trim().isEmpty()) {
        val viewModel: MediaViewModel = fragment.mediaViewModelLazy.value
        viewModel.resolveResult()
        return
    }
    val accessToken: String? = fragment.authManager().fetchAccessToken()
    if (accessToken != null) {
        // Pending action 3 is reset to -1 before navigating, so it runs only once.
        if (fragment.pendingAction == 3) {
            fragment.pendingAction = -1
            navigateTo(fragment, 2131361961)
        } else {
            SettingsFragment.onAccountReady(fragment)
        }
    } else if (fragment.authManager().signInIntent != null) {
        val intent = fragment.authManager().signInIntent
        if (intent != null) {
            fragment.signInLauncher.launch(intent)
        }
    } else {
        val layout = (fragment.binding as SettingsBinding?)?.rootLayout
        if (layout != null) {
            AutoReplyConstraintLayout.showMessage(layout, fragment.getString(2132017363), true, 2131099784, 6)
        }
    }
}
