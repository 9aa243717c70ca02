/*
 * Routes each button and checkbox of the rule editor to its effect on the activity's rule and
 * views. Checkbox taps write straight into activity.rule, which is stored only when the save
 * button calls AddEditRuleActivity.saveRule. Actions that need a result, namely the credential
 * file and the contacts permission, use request codes 2000, 4000 and 5000. The activity's result
 * and permission callbacks tell these codes apart, and pickContacts sends both the granted path
 * and the asking path to the same onPermissionsGranted.
 */
package app.ui.clicks

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.autoreply.adapters.ReplyListAdapter
import app.util2.AppUtils
import com.bumptech.glide.h_2
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import dialogs.SelectionDialog
import dialogs.TextDialog
import pub.devrel.easypermissions.EasyPermissions

/** What the rule editor's buttons do (ClickDispatcher kind 22). */
object RuleEditorClicks {

    private const val FAB_SAVE = R.id.fab_save
    private const val ADD_MESSAGE = R.id.btn_add_message
    private const val ADD_REPLY = R.id.btn_add_reply
    private const val HELP = R.id.btn_help
    private const val IMPORT_JSON = R.id.btn_import_json
    private const val PREVIEW = R.id.btn_preview
    private const val SELECT_SPREADSHEET = R.id.btn_select_spreadsheet
    private const val TEST = R.id.btn_test
    private const val VARIABLES = R.id.btn_variables
    private const val DF_WITH_TITLE = R.id.cb_case_sensitive
    private const val ON_CHARGING = R.id.cb_on_charging_mode
    private const val ON_DND = R.id.cb_on_dnd_mode
    private const val ON_RINGING = R.id.cb_on_ringing_mode
    private const val ON_SCREEN_OFF = R.id.cb_on_screen_off_mode
    private const val ON_SILENT = R.id.cb_on_silent_mode
    private const val ON_VIBRATE = R.id.cb_on_vibrate_mode
    private const val SPECIFIC_MODES = R.id.cb_specific_modes
    private const val PICK_SPECIFIC = R.id.ib_pick_specific_contacts
    private const val PICK_EXCLUDED = R.id.ib_pick_excluded_contacts
    private const val TAGS = R.id.ll_tags
    private const val DF_LANGUAGE = R.id.rl_dialogflow_language

    /** Request code of the Dialogflow credential file (onActivityResult reads it). */
    const val REQUEST_CREDENTIAL = 2000

    fun onClick(activity: AddEditRuleActivity, view: View) {
        val binding = activity.binding
        val rule = activity.rule
        // The back button is matched by identity against the toolbar binding before the id switch,
        // so it never reaches the when.
        if (view === binding.includeToolbar.btnBack) {
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }
        when (view.id) {
            FAB_SAVE -> AddEditRuleActivity.saveRule(activity)
            ADD_MESSAGE -> activity.receivedMessagesAdapter?.let {
                // A new row starts as an empty string, and the whole list is rebound, not just the
                // new row.
                it.items.add("")
                it.notifyDataSetChanged()
            }
            ADD_REPLY -> activity.replyMessagesAdapter?.let {
                it.items.add("")
                it.notifyDataSetChanged()
            }
            // The device modes: the rule answers only while one of the checked modes holds.
            SPECIFIC_MODES -> {
                // updateModeViews is called after the flag is written, so it sees the new value.
                rule.replyOnly = (view as AppCompatCheckBox).isChecked
                activity.updateModeViews()
            }
            ON_SCREEN_OFF -> rule.onScreenOff = (view as AppCompatCheckBox).isChecked
            ON_CHARGING -> rule.onCharging = (view as AppCompatCheckBox).isChecked
            ON_RINGING -> rule.onRinging = (view as AppCompatCheckBox).isChecked
            ON_VIBRATE -> rule.onVibrate = (view as AppCompatCheckBox).isChecked
            ON_SILENT -> rule.onSilent = (view as AppCompatCheckBox).isChecked
            ON_DND -> rule.onDoNotDisturb = (view as AppCompatCheckBox).isChecked
            // Dialogflow: send the sender's name with the message.
            DF_WITH_TITLE -> rule.dfWithTitle = (view as AppCompatCheckBox).isChecked
            // The tag chips open and close.
            TAGS -> binding.rvTags.visibility = if (binding.rvTags.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            VARIABLES -> showVariables(activity)
            PREVIEW -> {
                // Blank replies are left out, each remaining one is styled with the rule's
                // textStyle, and they are joined by a blank line. Example: ["Hi", " ", "Bye"]
                // gives the styled "Hi", an empty line, then the styled "Bye". A null list gives
                // an empty preview.
                val replies = rule.replyMessages.orEmpty().filter { it.isNotBlank() }
                    .joinToString("\n\n") { AppUtils.mapMessageVariant(rule.textStyle, it) }
                TextDialog(activity, activity.getString(R.string.reply_preview_title), replies).show()
            }
            HELP -> TextDialog(activity, activity.getString(R.string.rule_help_title), activity.getString(R.string.rule_help_message)).show()
            TEST -> AutoReplyConstraintLayout.showMessage(binding.rootLayout, activity.getString(R.string.test_rule_hint), false, R.color.green, 6)
            // The service-account JSON of a Dialogflow agent (checked in onActivityResult).
            IMPORT_JSON -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/json", "text/plain", "application/octet-stream"))
                @Suppress("DEPRECATION")
                activity.startActivityForResult(intent, REQUEST_CREDENTIAL)
            }
            DF_LANGUAGE -> {
                // The codes of the Language_Codes array fill a ReplyListAdapter, and the dialog is
                // kept in activity.selectionDialog, where the rest of the activity can reach it.
                val adapter = ReplyListAdapter(h_2(activity, 0))
                adapter.setItems(activity.resources.getStringArray(R.array.Language_Codes).toList())
                val dialog = SelectionDialog(activity, activity.getString(R.string.dialogflow_language_title), adapter)
                activity.selectionDialog = dialog
                dialog.show()
            }
            SELECT_SPREADSHEET -> {
                val dropdown = binding.edtSpreadsheet
                // A missing adapter counts as zero rows, so with no spreadsheet list the red
                // message shows instead of an empty drop-down.
                if ((dropdown.adapter?.count ?: 0) > 0) dropdown.showDropDown()
                else AutoReplyConstraintLayout.showMessage(binding.rootLayout, activity.getString(R.string.no_spreadsheet_linked), true, R.color.red, 6)
            }
            // 4000 is the request code for the specific contacts, 5000 for the excluded ones.
            PICK_SPECIFIC -> pickContacts(activity, 4000)
            PICK_EXCLUDED -> pickContacts(activity, 5000)
        }
    }

    /** Lists the reply variables (#tags) a reply text can hold. */
    internal fun showVariables(context: Context) {
        // One tag title per line, appended after the explanatory text and a blank line; with no
        // tags, only the text shows.
        val names = AppUtils.getTags(context).joinToString("\n") { it.tagTitle }
        TextDialog(context, context.getString(R.string.variables_title),
            context.getString(R.string.variables_message) + "\n\n" + names).show()
    }

    /** Asks for the contacts permission if needed; the picker opens in onPermissionsGranted. */
    private fun pickContacts(activity: AddEditRuleActivity, requestCode: Int) {
        val permission = Manifest.permission.READ_CONTACTS
        // If the permission is already held, the callback runs at once with the same code.
        // Otherwise EasyPermissions asks and delivers the result to the activity later.
        if (EasyPermissions.hasPermissions(activity, permission)) {
            activity.onPermissionsGranted(requestCode, arrayListOf(permission))
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.contacts_permission_rationale), requestCode, permission)
        }
    }
}
