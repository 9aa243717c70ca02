/*
 * Turns clicks from several screens into actions. Each public handler reads the fragment's view
 * binding, returning at once when it is null, or reads the clicked view's id and tag. It then
 * validates input, writes to the clipboard, preferences or a view model, or starts an intent. Tags
 * carry the data: a file name, a theme position, a Triple or Pair for status cells and page
 * buttons, or a TotalMessageModel. The status handlers share one piece of state, a StatusAdapter's
 * selectedIds and selectionMode: cell clicks toggle it, and page buttons consume and clear it.
 */
package app.tools

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.DialogActionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.status.listeners.StatusAdapter
import app.ui.analytics.AnalyticsDateListener
import app.util2.AppUtils
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.models.TotalMessageModel
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment
import com.prilavex.autoreply.ui.analytic.SelectRulesFragment
import com.prilavex.autoreply.ui.feedback.FeedbackFragment
import com.prilavex.autoreply.ui.repeattext.RepeatTextFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.settings.ThemesFragment
import com.prilavex.autoreply.ui.status.ImagePreviewActivity
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.ui.status.VideoPreviewActivity
import com.prilavex.autoreply.ui.wadirect.WaDirectFragment
import com.prilavex.autoreply.ui.web.AutoReplyWebFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.RefreshWebEvent
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus

/**
 * The click handling of the tool, backup, status, analytics and web screens; ClickDispatcher hands
 * each of these screens' clicks here by its kind.
 */
object ToolClicks {

    // ---- 8: repeat text ----

    @JvmStatic
    fun repeatText(fragment: RepeatTextFragment, view: View) {
        val b = fragment.binding ?: return
        when (view) {
            b.firstButton -> {
                val text = b.firstEditText.text?.toString() ?: ""
                // Empty input shows the error and keeps the earlier result; the next valid build
                // clears the error.
                if (text.isEmpty()) {
                    b.inputLayout.error = fragment.getString(R.string.repeat_text_required)
                    return
                }
                b.inputLayout.error = null
                // A bar at 0 still yields one copy.
                val count = maxOf(b.bar.progress, 1)
                // Pieces are appended in a fixed order: custom text, then space, then newline.
                // With "hi", three copies, "," as custom text and the space box ticked, the result
                // is "hi, hi, hi"; with no box ticked it is "hihihi".
                val separator = buildString {
                    if (b.secondCheckBox.isChecked) append(b.secondEditText.text?.toString() ?: "")
                    if (b.thirdCheckBox.isChecked) append(' ')
                    if (b.firstCheckBox.isChecked) append('\n')
                }
                b.firstTextView.text = List(count) { text }.joinToString(separator)
                AppUtils.hideKeyboard(view)
            }
            b.secondButton -> fragment.resetViews()
            b.thirdButton -> {
                val result = b.firstTextView.text?.toString() ?: ""
                // Copy and share read the shown result, not the input, so both do nothing until a
                // build has filled it.
                if (result.isEmpty()) return
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", result))
                Toast.makeText(fragment.requireContext(), R.string.repeat_text_copied, Toast.LENGTH_SHORT).show()
            }
            b.fourthButton -> {
                val result = b.firstTextView.text?.toString() ?: ""
                if (result.isEmpty()) return
                shareText(fragment.requireContext(), result)
            }
        }
    }

    // ---- 10: backup files ----

    @JvmStatic
    fun backupFiles(fragment: BackupFilesFragment, view: View) {
        if (view.id == R.id.backup_export) {
            // Any file can be picked; onActivityResult accepts only names ending in .autoreply.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            // When no app can open documents, the exception is swallowed and the click has no
            // effect.
            try {
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, BackupFilesFragment.PERMISSIONS_REQUEST_BACKUP_FILES)
            } catch (e: ActivityNotFoundException) {
            }
            return
        }
        // A row of the backup list: its tag is the file name in the backup folder. The user picks
        // restoring it or deleting it (DialogActionClickListener kind 3 deletes and lists again).
        val name = view.tag as? String ?: return
        // Restore joins the backup directory with the tag name; the neutral button has no
        // listener, so it only closes the dialog.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(name)
            .setMessage(R.string.backup_file_actions_message)
            .setPositiveButton(R.string.backup_restore) { _, _ ->
                fragment.viewModel.importFromFile(File(app.autoreply.jobs.BackupViewModel.getBackupDirectory(), name).path)
            }
            .setNegativeButton(R.string.backup_delete, DialogActionClickListener(fragment, name, 3))
            .setNeutralButton(android.R.string.cancel, null)
            .show()
    }

    // ---- 12: themes ----

    @JvmStatic
    fun themes(fragment: ThemesFragment, view: View) {
        // The tag is the theme's position; a view without an Int tag is ignored.
        val position = view.tag as? Int ?: return
        // apply() updates the in-memory preferences at once, so the recreated activity already
        // reads the new active_theme.
        fragment.getConfig().prefs.edit().putInt("active_theme", position).apply()
        EventBus.getDefault().post(RefreshWebEvent("refreshThemeWeb"))
        fragment.requireActivity().recreate()
    }

    // ---- 15: image preview ----

    @JvmStatic
    fun imagePreview(activity: ImagePreviewActivity, view: View) {
        // path is "" when statusList is null, the position is out of range or b() returns null;
        // delete then does nothing, and the share actions stop whenever getFileUri returns null.
        val path = activity.statusList?.getOrNull(activity.position)?.b() ?: ""
        when (view.id) {
            R.id.btnBack -> activity.finish()
            R.id.menu_action_share -> {
                val uri = activity.getFileUri(path) ?: return
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    setPackage("com.whatsapp")
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // The intent is pinned to one package, so a missing app throws and a message is
                // shown; the chooser branch below needs no catch, because the system chooser
                // handles having no target.
                try {
                    activity.startActivity(share)
                } catch (e: ActivityNotFoundException) {
                    AutoReplyConstraintLayout.showMessage(activity.binding.root, activity.getString(R.string.whatsapp_not_installed))
                }
            }
            R.id.menu_action_share_other -> {
                val uri = activity.getFileUri(path) ?: return
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.send_to)))
            }
            R.id.menu_action_delete -> {
                // Passes true in the slot where status() passes its image-page flag, matching this
                // image preview.
                if (path.isNotEmpty()) activity.viewModel.processSelected(arrayListOf(path), activity.isSaved, true)
            }
        }
    }

    // ---- 16: status saver ----

    @JvmStatic
    fun status(fragment: StatusFragment, view: View) {
        if (view.id == R.id.action_button) {
            openStatusFolderPicker(fragment)
            return
        }
        when (val tag = view.tag) {
            // A status cell: Triple(items of its grid, position, saved section).
            is Triple<*, *, *> -> {
                // The adapter is found through the RecyclerView parent; when it is null, the click
                // always opens a preview.
                val adapter = (view.parent as? RecyclerView)?.adapter as? StatusAdapter
                val items = (tag.first as? List<*>) ?: return
                val position = tag.second as? Int ?: return
                val item = items.getOrNull(position) as? StatusModel ?: return
                // In selection mode a click toggles the path: remove answers false when the path
                // was absent, so it is added. Emptying the set ends selection mode, and
                // setProgressVisible gets the new mode.
                if (adapter != null && adapter.selectionMode) {
                    val path = item.path ?: return
                    if (!adapter.selectedIds.remove(path)) adapter.selectedIds.add(path)
                    if (adapter.selectedIds.isEmpty()) adapter.selectionMode = false
                    adapter.listener.setProgressVisible(adapter.selectionMode)
                    adapter.notifyDataSetChanged()
                    return
                }
                // Outside selection mode, adapter.selectable picks the image preview (true, also
                // when there is no adapter) or the video preview; a missing third value means not
                // saved.
                openPreview(fragment, items, item, adapter?.selectable ?: true, tag.third as? Boolean ?: false)
            }
            // A page's action button: Pair(its grid adapter, image page).
            is Pair<*, *> -> {
                val adapter = tag.first as? StatusAdapter ?: return
                val images = tag.second as? Boolean ?: true
                // Copied because the set is cleared below; the view model and the share get this
                // snapshot, not the live set.
                val selected = ArrayList(adapter.selectedIds)
                // Cancel works with nothing selected; delete or share with an empty selection only
                // shows a toast and leaves selection mode on.
                if (view.id != R.id.cancel_button && selected.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), R.string.status_nothing_selected, Toast.LENGTH_SHORT).show()
                    return
                }
                when (view.id) {
                    R.id.cancel_button -> {}
                    R.id.menu_action_delete -> fragment.getViewModel().processSelected(selected, false, images)
                    else -> shareFiles(fragment, selected, images)
                }
                // Every path that gets here, cancel included, ends selection mode and rebinds
                // every cell.
                adapter.selectedIds.clear()
                adapter.selectionMode = false
                adapter.listener.setProgressVisible(false)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun openStatusFolderPicker(fragment: StatusFragment) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            // The persistable flag lets whoever receives the result keep access to the chosen tree
            // across restarts.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // EXTRA_INITIAL_URI exists from API 26 on, so older systems open the picker at its
            // default place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Starts the picker in WhatsApp's status folder.
                putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")
                )
            }
        }
        // The hint toast shows even when no picker can be launched, since that exception is
        // swallowed afterwards.
        Toast.makeText(fragment.requireContext(), R.string.status_folder_hint, Toast.LENGTH_LONG).show()
        try {
            fragment.permissionLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun openPreview(fragment: StatusFragment, items: List<*>, item: StatusModel, images: Boolean, saved: Boolean) {
        // Non-StatusModel entries are dropped, so the position is recomputed in the filtered list:
        // items [a, "x", b] with b clicked give [a, b] and position 1, not the tag's 2. An item
        // that is not found (-1) becomes 0.
        val statuses = ArrayList(items.filterIsInstance<StatusModel>())
        val target = if (images) ImagePreviewActivity::class.java else VideoPreviewActivity::class.java
        val intent = Intent(fragment.requireContext(), target).apply {
            putExtra("ARG_STATUS_LIST", statuses)
            putExtra("ARG_STATUS_POSITION", statuses.indexOf(item).coerceAtLeast(0))
            putExtra("ARG_STATUS_SAVED", saved)
        }
        fragment.startActivity(intent)
    }

    private fun shareFiles(fragment: StatusFragment, paths: List<String>, images: Boolean) {
        val context = fragment.requireContext()
        val uris = ArrayList<Uri>()
        for (path in paths) {
            // Paths already in content form are used as they are. File paths get a FileProvider
            // URI with the package name as authority, and a file outside the provider's roots
            // throws IllegalArgumentException, which drops that path.
            val uri = if (path.startsWith("content:/")) Uri.parse(path)
            else try {
                androidx.core.content.FileProvider.getUriForFile(context, context.packageName, File(path))
            } catch (e: IllegalArgumentException) {
                null
            }
            if (uri != null) uris.add(uri)
        }
        // If no path gave a URI, nothing is shared and no chooser appears.
        if (uris.isEmpty()) return
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            // One MIME wildcard, taken from the page kind, covers the whole batch.
            type = if (images) "image/*" else "video/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.send_to)))
    }

    // ---- 20: direct message ----

    @JvmStatic
    fun waDirect(fragment: WaDirectFragment, view: View) {
        val b = fragment.binding ?: return
        val typed = b.textEditText.text?.toString() ?: ""
        // Only digits are kept, so spaces, dashes and the plus sign vanish; the plus is read
        // separately from typed.
        val number = typed.filter { it.isDigit() }
        // The international number (E.164 without "+"): a national trunk prefix such as GB's 0 is
        // dropped, and a typed "+" makes the number's own country code count, not the picker's.
        val full = try {
            val util = PhoneNumberUtil.createInstance(fragment.requireContext())
            util.format(util.parse((if (typed.trim().startsWith("+")) "+" else "") + number, b.countryCodePicker.selectedCountryNameCode), PhoneNumberUtil.PhoneNumberFormat.E164).substring(1)
        } catch (e: NumberParseException) {
            // When parsing fails, the picker's country code is put before the raw digits with no
            // trunk-prefix handling.
            b.countryCodePicker.selectedCountryCode + number
        }
        // Empty input or a number rejected by isValidPhoneNumber, which is checked with the plus
        // restored, shows the error and starts nothing.
        if (number.isEmpty() || !AppUtils.isValidPhoneNumber("+$full")) {
            b.textEditText.error = fragment.getString(R.string.wa_direct_invalid_number)
            return
        }
        val message = b.messageEditText.text?.toString() ?: ""
        // URL-encoding as UTF-8 turns spaces into + and line breaks into %0A, so the whole message
        // survives in the link.
        val url = "https://api.whatsapp.com/send?phone=$full&text=" + URLEncoder.encode(message, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // radioButton picks which of the two packages handles the link; if that app is
            // missing, the message shows in autoReplyLayout instead.
            setPackage(if (b.radioButton.isChecked) "com.whatsapp.w4b" else "com.whatsapp")
        }
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AutoReplyConstraintLayout.showMessage(b.autoReplyLayout, fragment.getString(R.string.whatsapp_not_installed), true)
        }
    }

    // ---- 21: web companion ----

    @JvmStatic
    fun web(fragment: AutoReplyWebFragment, view: View) {
        val b = fragment.binding ?: return
        when (view) {
            b.toggleButton -> fragment.actionHandler().execute(fragment.requireActivity(), 15, ActionCallback(fragment, 5))
            b.passcodeText -> {
                // A null text returns first, and the copy happens only while WebServerService
                // reports running, so tapping while it is stopped does nothing.
                val passcode = b.passcodeText.text?.toString() ?: return
                if (!com.prilavex.autoreply.server.WebServerService.isRunning) return
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("passcode", passcode))
                Toast.makeText(fragment.requireContext(), R.string.web_passcode_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ---- 26: analytics ----

    @JvmStatic
    fun analytics(fragment: MessageAnalyticsFragment, view: View) {
        val b = fragment.binding ?: return
        when {
            // The binding's buttons are matched by identity first; any other view acts only if its
            // tag is a TotalMessageModel.
            view === b.dateButton -> {
                val calendar = fragment.calendar
                // The picker opens on the fragment's calendar date, and AnalyticsDateListener gets
                // the chosen one.
                DatePickerDialog(
                    fragment.requireContext(),
                    AnalyticsDateListener(fragment),
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH)
                ).show()
            }
            view === b.reportButton -> fragment.findNavController().navigate(R.id.exportChatMessageHistoryFragment)
            // A chat row of the lists: open its message history (ActionCallback kind 8, value 16).
            view.tag is TotalMessageModel -> {
                // Set before execute, so messageTotal already holds this row whenever the action
                // handler reaches the callback.
                fragment.messageTotal = view.tag as TotalMessageModel
                fragment.actionHandler().execute(fragment.requireActivity(), 16, fragment.actionCallback)
            }
        }
    }

    // ---- 27: rule picker of the export ----

    @JvmStatic
    fun selectRules(fragment: SelectRulesFragment, view: View) {
        // Whatever view was clicked, the selected ids are sent back as Long values and the picker
        // closes; a null adapter or selection sends an empty list.
        val ids = ArrayList<Long>()
        fragment.ruleAdapter?.selectedIds?.forEach { ids.add(it.toLong()) }
        // Set before popBackStack, so the result waits for the export screen's listener until that
        // screen is started again.
        fragment.parentFragmentManager.setFragmentResult(
            ExportChatMessageHistoryFragment.RULES_RESULT_KEY,
            Bundle().apply { putSerializable("arg_rule_ids", ids) }
        )
        fragment.findNavController().popBackStack()
    }

    // ---- 29: feedback ----

    @JvmStatic
    fun feedback(fragment: FeedbackFragment, view: View) {
        val b = fragment.binding ?: return
        // Trimmed, so whitespace-only text counts as empty and shows the error.
        val message = b.text.text?.toString()?.trim() ?: ""
        if (message.isEmpty()) {
            b.text.error = fragment.getString(R.string.feedback_message_required)
            return
        }
        // With no radio checked the id is -1, findViewById returns null, and the topic falls back
        // to the feedback string.
        val topic = b.radioGroup.findViewById<RadioButton?>(b.radioGroup.checkedRadioButtonId)?.text?.toString()
            ?: fragment.getString(R.string.feedback)
        val appName = fragment.getString(R.string.app_name)
        val address = fragment.getString(R.string.feedback_email)
        // ACTION_SENDTO with a mailto URI is answered by mail apps; the device info is appended
        // directly after the message, with no separator added here.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(address))).apply {
            putExtra(Intent.EXTRA_SUBJECT, "$appName: $topic")
            putExtra(Intent.EXTRA_TEXT, message + AppUtils.getDeviceInfo())
        }
        try {
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.feedback)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Takes any Context, so FLAG_ACTIVITY_NEW_TASK is added, since starting an activity from a
     * non-activity context requires it.
     */
    private fun shareText(context: Context, text: String) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(share, context.getString(R.string.send_to)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
