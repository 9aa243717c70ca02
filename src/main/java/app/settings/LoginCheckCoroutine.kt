package app.settings

import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SettingsBinding
import com.prilavex.autoreply.R

/**
 * With an access token the account is treated as ready. Without one the waiting Drive action is
 * dropped and an error message is shown, unless the binding is gone.
 */
internal suspend fun loginCheckCoroutine(fragment: SettingsFragment) {
    val accessToken: String? = fragment.authViewModel.fetchAccessToken()
    if (accessToken != null) {
        SettingsFragment.onAccountReady(fragment)
    } else {
        fragment.pendingAction = -1
        val layout = (fragment.binding as SettingsBinding?)?.rootLayout
        if (layout != null) {
            AutoReplyConstraintLayout.showMessage(layout, fragment.getString(R.string.err_sign_in_failed), true, R.color.red, 6)
        }
    }
}
