/*
 * One observer class serves four roles picked by kind, each reacting to UiState values for the
 * settings screen. Kind 0 toggles the loading overlay and reports Drive backup results. Kind 1
 * defers to handleState and broadcasts SettingsChangedEvent on success. Kind 2 refreshes login
 * info and resumes a pending action. Any other kind shows a blocking progress dialog while loading
 * and posts the result message for later. Kinds 0 and 3 and above call clearState after every
 * non-null value.
 */
package app.settings

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SettingsBinding
import events.SettingsChangedEvent
import org.greenrobot.eventbus.EventBus
import state.ErrorState
import state.FailureState
import state.LoadingState
import state.SuccessState
import state.UiState
import ui.handleState
import com.prilavex.autoreply.R

class SettingsEventObserver(val fragment: SettingsFragment, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Null values are ignored; any non-null value is cast to UiState.
            0 -> if (value != null) {
                val state = value as UiState
                if (state is SuccessState) {
                    SettingsFragment.dismissProgressDialog(fragment)
                    (fragment.binding as SettingsBinding?)?.rootLayout?.hideLoading(listOf(R.id.nested_scroll_view_0434, R.id.fl_ad_container))
                    // A payload that is not a String adds an empty string after the success text.
                    val data = state.data
                    val text = if (data is String) data else ""
                    val layout = (fragment.binding as SettingsBinding?)?.rootLayout
                    if (layout != null) {
                        AutoReplyConstraintLayout.showMessage(
                            layout, fragment.getString(R.string.drive_backup_success) + "\n " + text + " ", false, R.color.green, 6
                        )
                    }
                } else if (state is LoadingState) {
                    (fragment.binding as SettingsBinding?)?.rootLayout?.showLoading(listOf(R.id.nested_scroll_view_0434, R.id.fl_ad_container))
                } else if (state is ErrorState) {
                    // messageRes is turned into an Int to be used as a string resource id.
                    SettingsFragment.dismissProgressDialog(fragment)
                    (fragment.binding as SettingsBinding?)?.rootLayout?.hideLoading(listOf(R.id.nested_scroll_view_0434, R.id.fl_ad_container))
                    val layout = (fragment.binding as SettingsBinding?)?.rootLayout
                    if (layout != null) {
                        AutoReplyConstraintLayout.showMessage(
                            layout, fragment.getString(state.messageRes.toInt()), true, R.color.red, 6
                        )
                    }
                }
                // Reached for every non-null state, including types that no branch above matches.
                fragment.settingsViewModel.clearState()
            }
            1 -> if (value != null) {
                val state = value as UiState
                val binding = fragment.binding as SettingsBinding?
                handleState(state, binding?.rootLayout)
                if (state is SuccessState) {
                    // The event is posted only on success, after handleState has updated the
                    // layout.
                    EventBus.getDefault().post(SettingsChangedEvent)
                }
            }
            2 -> if (value != null && (value as UiState) is SuccessState) {
                fragment.updateLoginInfo()
                // pendingAction is -1 when nothing waits, so only positive values resume an
                // action.
                if (fragment.pendingAction > 0) {
                    SettingsFragment.runPendingAction(fragment)
                }
            }
            else -> if (value != null) {
                val state = value as UiState
                if (state is SuccessState) {
                    SettingsFragment.dismissProgressDialog(fragment)
                    val view: View? = (fragment.binding as SettingsBinding?)?.rootLayout
                    // The message is posted to the view's queue rather than shown at once, so it
                    // appears on a later main-thread pass.
                    view?.post(StateMessageRunnable(fragment, state, 0))
                } else if (state is LoadingState) {
                    val activity = fragment.activity
                    if (activity != null) {
                        // The dialog cannot be cancelled by the user and stays up until
                        // dismissProgressDialog runs on a success or failure state.
                        val dialog = MaterialAlertDialogBuilder(activity, R.style.ProgressDialogTheme).setCancelable(false)
                            .setView(R.layout.dialog_progress).show()
                        fragment.progressDialog = dialog
                        // A transparent window background leaves the look to the dialog_progress
                        // layout.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    }
                } else if (state is FailureState) {
                    SettingsFragment.dismissProgressDialog(fragment)
                    val view: View? = (fragment.binding as SettingsBinding?)?.rootLayout
                    view?.post(StateMessageRunnable(fragment, state, 1))
                }
                fragment.settingsViewModel.clearState()
            }
        }
    }
}
