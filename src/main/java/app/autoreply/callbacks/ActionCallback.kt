/*
 * Routes numeric events to actions on specific screens. The constructor's kind decides which
 * screen type target is cast to, and onEvent's value decides the action on that screen. Most
 * branches either navigate or show a confirmation dialog through DialogHelper. A dialog gets a
 * DialogCallback built with the same screen and its own kind number. Values a branch does not test
 * are ignored. A target of the wrong type makes the cast throw ClassCastException, except in the
 * kinds wrapped in try/catch.
 */
package app.autoreply.callbacks

import android.os.Bundle
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.web.AutoReplyWebFragment
import dialogs.DialogHelper
import events.EventCallback
import utils.NavigationUtils
import settings.SettingsCallback
import app.util2.AppUtils
import java.util.Calendar

// Event callback shared by several screens; kind selects which owner type target is.
class ActionCallback(
    val target: Any,
    val kind: Int
) : EventCallback() {
    /**
     * Each kind acts only on its own values: kind 2 reacts to 700 and kind 6 to 600, so a kind-0
     * callback given 700 does nothing.
     */
    override fun onEvent(value: Int) {
        val f1 = target
        when (kind) {
            0 -> {
                if(value == 10){
                    // For kinds 0, 1 and 4, any exception is caught and dropped and the event is
                    // silently skipped; this includes a failed cast or requireActivity on a
                    // detached fragment.
                    try {
                        val e1 = f1 as CreateMenuReplyFragment
                        DialogHelper.showDialog(e1.requireActivity(), R.string.menu_reply_saved, 0, false, R.string.got_it,
                            DialogCallback(e1, 0), null, null, false, 482)
                    }catch (e: java.lang.Exception){}
                }
            }
            1 -> {
                if(value == 10){
                    try {
                        val e1 = f1 as CreateSubMenuReplyFragment
                        DialogHelper.showDialog(e1.requireActivity(), R.string.menu_reply_saved, 0, false, R.string.got_it,
                            DialogCallback(e1, 1), null, null, false, 482)
                    }catch (e: java.lang.Exception){}
                }
            }
            2 -> {
                if(value == 700){
                    // There is no try/catch here, so a target that is not a MenuConfigFragment, or
                    // a fragment with no context, throws to the caller.
                    val e1 = f1 as MenuConfigFragment
                    DialogHelper.showDialog(e1.requireContext(), R.string.menu_config_saved, 0, false, R.string.got_it,
                        DialogCallback(e1, 2), null, null, false, 482)
                }
            }
            3 -> {
                val e1 = f1 as SettingsFragment
                // Values other than 10 to 15 fall through this when and do nothing.
                when (value) {
                    10 -> SettingsFragment.backupClicked(e1)
                    11 -> AppUtils.navigate(e1, R.id.action_settingsFragment_to_backupFilesFragment)
                    12 -> SettingsFragment.showConfirmDialog(e1)
                    14 -> AppUtils.navigate(e1, R.id.action_settingsFragment_to_themesFragment)
                    // The restore prompt gets a SettingsCallback with kind 0 instead of a
                    // DialogCallback, and it passes both a confirm label and a cancel label.
                    13 -> DialogHelper.showDialog(e1.requireActivity(), R.string.drive_restore_title, R.string.drive_restore_message, true, R.string.drive_restore,
                        SettingsCallback(e1, 0), R.string.drive_restore_cancel, null, true, 448)
                    15 -> {
                        // pendingAction is stored before refreshLoginState is called, so it is
                        // already set while that call runs.
                        e1.pendingAction = 3
                        e1.refreshLoginState()
                    }
                }
            }
            4 -> {
                if(value == 0){
                    try {
                        val e1 = f1 as CreateEditTagFragment
                        CreateEditTagFragment.showMessageDialog(e1, e1.getString(R.string.tag_saved))
                    }catch (e: java.lang.Exception){}
                }
            }
            5 -> {
                if(value == 15){
                    val e1 = f1 as AutoReplyWebFragment
                    e1.toggleServer()
                }
            }
            6 -> {
                if(value == 600){
                    val e1 = f1 as AddEditRuleActivity
                    val rule = AddEditRuleActivity.ruleFlag
                    DialogHelper.showDialog(e1, R.string.rule_saved, 0, false, R.string.got_it,
                        DialogCallback(e1, 5), null, null, false, 482)
                }

            }
            7 -> {
                // The cast runs before the value checks, so a target that is not a MainActivity
                // throws for every value, not only 102 and 103.
                val e1 = f1 as MainActivity

                if(value == 102){
                    NavigationUtils.findNavController(e1).navigate(R.id.dayOfWeek, null, null)
                }else if(value == 103){
                    NavigationUtils.findNavController(e1).navigate(R.id.status, null, null)
                }
            }
            else -> {
                // Any kind outside 0 to 7 lands here, so the target must be a
                // MessageAnalyticsFragment; the cast happens before the value is checked.
                val e1 = f1 as MessageAnalyticsFragment
                if (value == 16) {
                    // If no messageTotal is loaded, nothing is navigated.
                    e1.messageTotal?.let { total ->

                        val bundle = Bundle().apply {
                            putString("arg_chat_title", total.title)

                            // apply changes the Calendar object that e1.calendar gives back in
                            // place, zeroing its hour, minute and second while leaving
                            // milliseconds untouched. For example, 14:35:20 becomes 00:00:20's day
                            // start, that is 00:00:00 of the same day.
                            val cal = e1.calendar.apply {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }
                            // A delegated local: its value is read through the e1.dateFormatter
                            // delegate when the next line uses it.
                            val dataConverters by e1.dateFormatter
                            putString("arg_start_date", dataConverters.formatDate(cal.time))
                            putString("arg_end_date", e1.getEndDateText())
                            // The flag is the inverse of isIndividual, so an individual chat gives
                            // false.
                            putBoolean("arg_is_group_chat", !total.isIndividual)
                        }
                        // navigateWithArgs receives the destination id together with the four keys
                        // built above.
                        AppUtils.navigateWithArgs(e1, R.id.autoReplyWebView, bundle)
                    }
                }else if (value == 16) {
                    AppUtils.navigate(e1, R.id.exportChatMessageHistoryFragment)
                }
            }
        }
    }
}
