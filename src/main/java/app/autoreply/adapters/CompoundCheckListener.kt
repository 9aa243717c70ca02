/*
 * Handles checked-state changes for several unrelated screens through one listener class, with
 * kind choosing the branch and how owner is cast. The day-checkbox branches write the toggled flag
 * into the ScheduleAdapter's model at the index stored in the button tag, which onBindViewHolder
 * sets to the row's day index. Other branches toggle view visibility, copy checked state onto a
 * chip or onto a selected flag, open the system notification-listener settings, or store the
 * auto-reply flag in preferences and post status events on EventBus.
 */
package app.autoreply.adapters

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import databinding.DialogViewBinding
import com.google.android.material.chip.Chip
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.permission.PermissionActivity
import com.prilavex.autoreply.ui.repeattext.RepeatTextFragment
import databinding.FragmentExportBinding
import databinding.ToggleViewState
import events.AutoReplyStatusEvent
import events.RefreshStatusEvent
import logging.RequestLogger
import org.greenrobot.eventbus.EventBus

class CompoundCheckListener(val owner: Any, val kind: Int)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // kind must match the actual type of owner; a mismatched pairing fails with a
        // ClassCastException at the cast in the chosen branch.
        when (kind) {

            // ScheduleAdapter (MenuConfigModel) — update day enabled flag in model
            0 -> {
                val adapter = owner as ScheduleAdapter
                // The tag holds the day index, 0 for Sunday through 6 for Saturday; any other
                // value falls through the when below and changes nothing.
                val day = buttonView.tag as Int
                val model = adapter.model as MenuConfigModel?
                when (day) {
                    0 -> model?.days?.set(0, isChecked)
                    1 -> model?.days?.set(1, isChecked)
                    2 -> model?.days?.set(2, isChecked)
                    3 -> model?.days?.set(3, isChecked)
                    4 -> model?.days?.set(4, isChecked)
                    5 -> model?.days?.set(5, isChecked)
                    6 -> model?.days?.set(6, isChecked)
                }
            }

            // PermissionActivity — open notification listener settings if the service is not enabled yet
            1 -> {
                val activity = owner as PermissionActivity
                if (isChecked) {
                    // The secure setting holds the enabled listener components as one string; a
                    // null value, or one not containing the service's class name, counts as not
                    // enabled.
                    val flat = Settings.Secure.getString(
                        activity.contentResolver,
                        "enabled_notification_listeners"
                    )
                    if (flat != null && flat.contains(
                            NotificationService::class.java.name.toString(), false
                        )
                    ) {
                        // already enabled
                    } else {
                        // Reached only when the box was checked and the service is not listed;
                        // unchecking never opens settings or changes listener access.
                        activity.startActivity(
                            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        )
                    }
                }
            }

            // RepeatTextFragment — show/hide view on toggle change
            2 -> {
                val fragment = owner as RepeatTextFragment
                val b = fragment.binding as ToggleViewState?
                b?.view?.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            // ScheduleAdapter (MessageRuleModel) — update day enabled flag in model
            3 -> {
                val adapter = owner as ScheduleAdapter
                val day = buttonView.tag as Int
                val model = adapter.model as MessageRuleModel?
                when (day) {
                    0 -> model?.days?.set(0, isChecked)
                    1 -> model?.days?.set(1, isChecked)
                    2 -> model?.days?.set(2, isChecked)
                    3 -> model?.days?.set(3, isChecked)
                    4 -> model?.days?.set(4, isChecked)
                    5 -> model?.days?.set(5, isChecked)
                    6 -> model?.days?.set(6, isChecked)
                }
            }

            // SplashActivity — sync button selected state with checkbox
            4 -> {
                val filterCheckbox = owner as DialogViewBinding
                filterCheckbox.acceptTerms.isSelected = filterCheckbox.isAcceptTerms.isChecked
            }

            // Chip — forward checked state change
            5 -> {
                // The chip takes over the checked state of the button it mirrors.
                val chip = owner as Chip
                // Comparing first skips the assignment when the states already match, so the
                // chip's own checked-change listeners are not fired again for a no-op.
                if (chip.isChecked != isChecked) chip.isChecked = isChecked
            }

            // MainActivity — enable/disable auto-reply toggle in SharedPreferences
            6 -> {
                val activity = owner as MainActivity
                val editor = activity.preferenceHelper()
                    .preferences.edit()
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so code that reads this key after this point sees the new value.
                editor.putBoolean("isenable", isChecked)
                editor.apply()
                EventBus.getDefault().post(
                    RefreshStatusEvent("refreshActiveStatusWeb")
                )
                EventBus.getDefault().post(AutoReplyStatusEvent)
                RequestLogger.log(
                    activity.analytics(),
                    if (isChecked) "Auto Reply ON" else "Auto Reply OFF"
                )
            }

            // ExportChatMessageHistoryFragment — show/hide group and re-apply filters
            else -> {
                val btn = owner as ExportChatMessageHistoryFragment
                val b = btn.binding as FragmentExportBinding?
                b?.group?.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Runs after every toggle, whether the group was just shown or hidden.
                btn.applyFilters()
            }
        }
    }
}
