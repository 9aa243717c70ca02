/*
 * Runs the confirmed action of a dialog button for one of six screens. Kind picks the fragment
 * type that target is cast to and the payload type. The matching view model job is then launched,
 * or for backups a file is removed directly. The listener keeps no state besides its three
 * constructor values. Target, payload and kind must agree, or the casts throw ClassCastException
 * at click time.
 */
package app.autoreply.callbacks

import di.CoroutineBuilders
import app.autoreply.jobs.DeleteMenuReplyCoroutine
import app.autoreply.jobs.SaveRuleCoroutine
import app.autoreply.jobs.CheckSheetCoroutine
import app.autoreply.jobs.SaveTagCoroutine
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.base.BaseFragment
import java.io.File
import java.io.IOException
import java.io.Serializable
import app.autoreply.jobs.MediaViewModel

// Confirms a delete dialog; kind selects which item type gets removed.
class DialogActionClickListener(
    val target: BaseFragment<*>,
    val payload: Serializable,
    val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * Both arguments are ignored, so whichever button this listener is attached to triggers the
     * same action.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val c = target as MenuReplyDetailFragment
                val b = payload as MenuReplyModel
                val j = c.viewModel
                val s = b.id
                // Launches the menu reply removal job on the view model's scope, identified only
                // by the reply's id.
                CoroutineBuilders.launch(j.viewModelScope, null, null, DeleteMenuReplyCoroutine(j, s, null), 3)
                val s1 = b.id
                val e = c.model
                // Leaves the detail screen with back navigation only when the removed reply's id
                // equals the id of the model the screen currently shows.
                if (s1 == e?.id) {
                    c.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> {
                val c = target as MenuReplyFragment
                val b = payload as MenuReplyModel
                val j = c.viewModel
                val s = b.id
                CoroutineBuilders.launch(j.viewModelScope, null, null, DeleteMenuReplyCoroutine(j, s, null), 3)
            }
            2 -> {
                val c = target as RulesFragment
                val b = payload as MessageRuleModel
                val sVm = c.viewModel
                // Runs SaveRuleCoroutine on the rules view model's scope with the chosen rule as
                // its argument.
                sVm.viewModelScope.launch { sVm.SaveRuleCoroutine(b) }
            }
            3 -> {
                val c = target as BackupFilesFragment
                val b = payload as String
                try {
                    // The path is the backup directory, then the separator, then the file name
                    // from the payload; for example "/x/backups" and "a.zip" give
                    // "/x/backups/a.zip".
                    val s = c.viewModel.backupDirectory + File.separator + b
                    val file = File(s)
                    file.delete()
                    // While the file still exists, two fallbacks follow in order. First the
                    // canonical path, which resolves links and relative segments. Then
                    // Context.deleteFile, which looks the bare name up in the app's private files
                    // directory rather than the backup directory.
                    if (file.exists()) {
                        file.canonicalFile.delete()
                        if (file.exists()) {
                            c.requireActivity().deleteFile(file.getName())
                        }
                    }
                } catch (e: IOException) {
                    // Only canonicalFile can throw IOException in this block; the error is printed
                    // and the backup check below still runs.
                    e.printStackTrace()
                }
                // Runs whether or not any of the deletion attempts succeeded.
                BackupFilesFragment.runRestoreBackupCheckDirect(c)
            }
            4 -> {
                val c = target as ManageSpreadsheetFragment
                val b = payload as ActiveSpreadSheetModel
                val value: MediaViewModel = c.syncSettingsViewModel
                // Hands the chosen spreadsheet to CheckSheetCoroutine on the media view model's
                // scope.
                CoroutineBuilders.launch(value.viewModelScope, null, null, CheckSheetCoroutine(value, b, null), 3)
            }
            else -> {
                val c = target as TagsFragment
                val b = payload as TagModel
                val t0 = c.getViewModel()
                // Runs SaveTagCoroutine on the tag view model's scope with the chosen tag.
                CoroutineBuilders.launch(t0.viewModelScope, null, null, SaveTagCoroutine(t0, b, null), 3)
            }
        }
    }

}
