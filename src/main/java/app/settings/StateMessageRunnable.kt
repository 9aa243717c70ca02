/*
 * Shows a settings result message when the posted runnable runs on the root layout's queue, and
 * skips it if the binding is gone by then. Kind 0 reads a string resource id from a SuccessState;
 * other kinds show a FailureState's message text.
 */
package app.settings

import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SettingsBinding
import state.FailureState
import state.SuccessState
import state.UiState
import com.prilavex.autoreply.R

class StateMessageRunnable(val fragment: SettingsFragment, val state: UiState, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val layout = (fragment.binding as SettingsBinding?)?.rootLayout
                // The binding is read again at run time because the view may have been destroyed
                // since the post.
                if (layout != null) {
                    // the success payload carries a string resource id here
                    val messageRes = (state as SuccessState).data as Int
                    AutoReplyConstraintLayout.showMessage(
                        layout, fragment.getString(messageRes), false, R.color.green, 6
                    )
                }
            }
            else -> {
                val layout = (fragment.binding as SettingsBinding?)?.rootLayout
                if (layout != null) {
                    AutoReplyConstraintLayout.showMessage(
                        layout, (state as FailureState).message, false, R.color.green, 6
                    )
                }
            }
        }
    }
}
