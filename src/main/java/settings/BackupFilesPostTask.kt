/*
 * Applies one of three fixed updates to the backup screen's content layout when run, chosen by the
 * kind given at construction. Every kind other than 0 and 1 falls through to hiding the progress,
 * so the same task can be posted any number of times.
 */
package settings

import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * Posted on the backup list by its observer (StateObserver kind 1). Kind 0: the file names have
 * arrived, so the list shows. Kind 1: the folder holds no backup file, so the empty state shows.
 * Kinds 2 and 3: an import has ended (with its success or failure message), so the progress
 * shown while it ran goes away.
 */
class BackupFilesPostTask(private val fragment: BackupFilesFragment, private val kind: Int) : Runnable {
    override fun run() {
        // The view may be gone by the time this runs, and then there is nothing to update.
        val layout = fragment.binding?.conversationView ?: return
        when (kind) {
            0 -> layout.showContent()
            1 -> AutoReplyConstraintLayout.showEmpty(
                layout, R.drawable.ic_empty_list, null, fragment.getString(R.string.no_backup_files), null, 494
            )
            else -> layout.hideProgress()
        }
    }
}
