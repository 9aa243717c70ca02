/*
 * Maps the settings screen's buttons to actions. Sign-in, local backup and restore, upgrade and
 * Drive restore all go through fragment.actionHandler() with a numeric action and the fragment's
 * dismissCallback. Drive backup instead records pendingAction and refreshes the login state, and
 * sign-out clears that pending action before signing out. The report alert time is kept in the
 * preferences under reportAlertMinutes and is rescheduled on every change.
 */
package app.ui.clicks

import android.Manifest
import android.app.TimePickerDialog
import android.view.View
import androidx.core.content.edit
import background.ReportAlertScheduler
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.settings.SettingsFragment
import dialogs.TextDialog
import pub.devrel.easypermissions.EasyPermissions

/** What the settings screen's buttons do (ClickDispatcher kind 11). */
object SettingsClicks {

    private const val BACKUP = R.id.btn_backup
    private const val DRIVE_BACKUP = R.id.btn_drive_backup
    private const val DRIVE_RESTORE = R.id.btn_drive_restore
    private const val SIGN_IN = R.id.btn_google_sign_in
    private const val RESTORE = R.id.btn_restore
    private const val SIGN_OUT = R.id.btn_sign_out
    private const val REPORT_ALERT_TIME = R.id.layout_report_alert_time
    private const val UPGRADE = R.id.layout_upgrade
    private const val HELP = R.id.layout_help
    private const val ABOUT = R.id.layout_about
    private const val PICK_IGNORED = R.id.ib_pick_specific_contacts
    private const val PICK_SPECIFIC = R.id.ib_pick_excluded_contacts

    fun onClick(fragment: SettingsFragment, view: View) {
        val activity = fragment.activity ?: return
        when (view.id) {
            // Behind the ads gate, ActionCallback kind 3 runs the action of each value.
            SIGN_IN -> fragment.actionHandler().execute(activity, 15, fragment.dismissCallback)
            BACKUP -> fragment.actionHandler().execute(activity, 10, fragment.dismissCallback)
            RESTORE -> fragment.actionHandler().execute(activity, 11, fragment.dismissCallback)
            UPGRADE -> fragment.actionHandler().execute(activity, 12, fragment.dismissCallback)
            // A Drive action still waiting for the account is dropped, not run by the sign-out's success.
            SIGN_OUT -> {
                fragment.pendingAction = -1
                fragment.billingViewModel.signOut()
            }
            // Drive backup and restore need the account first; the pending action runs once signed in.
            DRIVE_BACKUP -> {
                fragment.pendingAction = 1
                fragment.refreshLoginState()
            }
            // The restore replaces the rules; ActionCallback kind 3 value 13 asks first (SettingsCallback).
            DRIVE_RESTORE -> fragment.actionHandler().execute(activity, 13, fragment.dismissCallback)
            REPORT_ALERT_TIME -> pickReportTime(fragment)
            HELP -> MenuReplyClicks.navigate(fragment, R.id.helpFragment, null)
            ABOUT -> {
                @Suppress("DEPRECATION")
                val version = try {
                    // If the lookup throws or versionName is null, version stays null and the
                    // dialog shows the app name alone; otherwise a space and the version follow
                    // it.
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                } catch (e: Exception) {
                    null
                }
                TextDialog(activity, fragment.getString(R.string.about_title),
                    fragment.getString(R.string.app_name) + (version?.let { " $it" } ?: "")).show()
            }
            // The two contact pickers use 4000 and 5000 as request codes, which the fragment's
            // granted callback tells apart.
            PICK_SPECIFIC -> pickContacts(fragment, 4000)
            PICK_IGNORED -> pickContacts(fragment, 5000)
        }
    }

    /** The time of the daily report notification, stored as minutes after midnight. */
    private fun pickReportTime(fragment: SettingsFragment) {
        val prefs = fragment.appPreferences().prefs
        // Minutes after midnight, with 480 when nothing is stored yet. The picker opens that value
        // at 480 / 60 = 8 hours and 480 % 60 = 0 minutes.
        val current = prefs.getInt("reportAlertMinutes", 480)
        // The dialog opens at the stored time in 12-hour form (the last argument is false), and
        // the callback runs only when a time is confirmed.
        TimePickerDialog(fragment.requireContext(), { _, hour, minute ->
            val minutes = hour * 60 + minute
            prefs.edit { putInt("reportAlertMinutes", minutes) }
            fragment.updateReportAlertTime()
            // Rescheduled even while the alert is off (the job reads the tick), so it keeps the time.
            ReportAlertScheduler(fragment.requireContext().applicationContext).scheduleReportAlert(minutes, true)
        }, current / 60, current % 60, false).show()
    }

    /** Asks for the contacts permission if needed; the picker opens in the fragment's granted callback. */
    private fun pickContacts(fragment: SettingsFragment, requestCode: Int) {
        val permission = Manifest.permission.READ_CONTACTS
        // If the permission is already held, the fragment's granted callback runs at once with the
        // same request code. Otherwise EasyPermissions asks, passing the fragment so the answer
        // comes back to it.
        if (EasyPermissions.hasPermissions(fragment.requireContext(), permission)) {
            fragment.onPermissionsGranted(requestCode, arrayListOf(permission))
        } else {
            EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.contacts_permission_rationale), requestCode, permission)
        }
    }
}
