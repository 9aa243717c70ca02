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

    private const val FAB_SAVE = 2131361987
    private const val ADD_MESSAGE = 2131362074
    private const val ADD_REPLY = 2131362079
    private const val HELP = 2131362082
    private const val IMPORT_JSON = 2131362084
    private const val PREVIEW = 2131362090
    private const val SELECT_SPREADSHEET = 2131362094
    private const val TEST = 2131362099
    private const val VARIABLES = 2131362105
    private const val DF_WITH_TITLE = 2131362132
    private const val ON_CHARGING = 2131362140
    private const val ON_DND = 2131362141
    private const val ON_RINGING = 2131362142
    private const val ON_SCREEN_OFF = 2131362143
    private const val ON_SILENT = 2131362144
    private const val ON_VIBRATE = 2131362145
    private const val SPECIFIC_MODES = 2131362147
    private const val PICK_SPECIFIC = 2131362463
    private const val PICK_EXCLUDED = 2131362464
    private const val TAGS = 2131362551
    private const val DF_LANGUAGE = 2131362800

    /** Request code of the Dialogflow credential file (onActivityResult reads it). */
    const val REQUEST_CREDENTIAL = 2000

    fun onClick(activity: AddEditRuleActivity, view: View) {
        val binding = activity.binding
        val rule = activity.rule
        if (view === binding.includeToolbar.btnBack) {
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }
        when (view.id) {
            FAB_SAVE -> AddEditRuleActivity.saveRule(activity)
            ADD_MESSAGE -> activity.receivedMessagesAdapter?.let {
                it.items.add("")
                it.notifyDataSetChanged()
            }
            ADD_REPLY -> activity.replyMessagesAdapter?.let {
                it.items.add("")
                it.notifyDataSetChanged()
            }
            // The device modes: the rule answers only while one of the checked modes holds.
            SPECIFIC_MODES -> {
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
                val replies = rule.replyMessages.orEmpty().filter { it.isNotBlank() }
                    .joinToString("\n\n") { AppUtils.mapMessageVariant(rule.textStyle, it) }
                TextDialog(activity, activity.getString(R.string.reply_preview_title), replies).show()
            }
            HELP -> TextDialog(activity, activity.getString(R.string.rule_help_title), activity.getString(R.string.rule_help_message)).show()
            TEST -> AutoReplyConstraintLayout.showMessage(binding.rootLayout, activity.getString(R.string.test_rule_hint), false, 2131099760, 6)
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
                val adapter = ReplyListAdapter(h_2(activity, 0))
                adapter.setItems(activity.resources.getStringArray(R.array.Language_Codes).toList())
                val dialog = SelectionDialog(activity, activity.getString(R.string.dialogflow_language_title), adapter)
                activity.selectionDialog = dialog
                dialog.show()
            }
            SELECT_SPREADSHEET -> {
                val dropdown = binding.edtSpreadsheet
                if ((dropdown.adapter?.count ?: 0) > 0) dropdown.showDropDown()
                else AutoReplyConstraintLayout.showMessage(binding.rootLayout, activity.getString(R.string.no_spreadsheet_linked), true, 2131099784, 6)
            }
            PICK_SPECIFIC -> pickContacts(activity, 4000)
            PICK_EXCLUDED -> pickContacts(activity, 5000)
        }
    }

    /** Lists the reply variables (#tags) a reply text can hold. */
    internal fun showVariables(context: Context) {
        val names = AppUtils.getTags(context).joinToString("\n") { it.tagTitle }
        TextDialog(context, context.getString(R.string.variables_title),
            context.getString(R.string.variables_message) + "\n\n" + names).show()
    }

    /** Asks for the contacts permission if needed; the picker opens in onPermissionsGranted. */
    private fun pickContacts(activity: AddEditRuleActivity, requestCode: Int) {
        val permission = Manifest.permission.READ_CONTACTS
        if (EasyPermissions.hasPermissions(activity, permission)) {
            activity.onPermissionsGranted(requestCode, arrayListOf(permission))
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.contacts_permission_rationale), requestCode, permission)
        }
    }
}
