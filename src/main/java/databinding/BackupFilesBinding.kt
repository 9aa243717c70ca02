/*
 * Binds the backup screen and gives each root-prefixed view a shorter second name, all set once
 * from the constructor. getRoot returns the CoordinatorLayout.
 */
package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_backup_files: export button, backup file list and the backup-folder message.
 */
class BackupFilesBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val rootBackupExport: MaterialButton,
    @JvmField val rootConversationView: AutoReplyConstraintLayout,
    @JvmField val rootBackupMessage: AppCompatTextView
) : ViewBinding, Binding {
    @JvmField val backupExport = rootBackupExport
    @JvmField val conversationView = rootConversationView
    @JvmField val backupMessage = rootBackupMessage
    /**
     * contentLayout is a third name for rootConversationView, the same object as conversationView,
     * so a change made through any of the three is seen through all.
     */
    @JvmField val contentLayout = rootConversationView

    override fun getRoot(): CoordinatorLayout = rootView
}
