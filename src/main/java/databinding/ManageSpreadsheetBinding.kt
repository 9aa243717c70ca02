/*
 * Holds the spreadsheet-management screen's views: the add and change buttons, the auto-sync check
 * box, the sync-interval text and two AutoReplyConstraintLayouts. btnAddRule is typed as a layout,
 * not a button.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_manage_spreadsheet: linked sheet, auto-sync, sync interval and its rules.
 */
class ManageSpreadsheetBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val btnAddSpreadsheet: MaterialButton,
    @JvmField val btnChangeSpreadsheet: AppCompatImageButton,
    @JvmField val checkboxAutoSyncGsheet: MaterialCheckBox,
    @JvmField val psrList: AutoReplyConstraintLayout,
    @JvmField val btnAddRule: AutoReplyConstraintLayout,
    @JvmField val tvSyncInterval: AppCompatTextView
) : ViewBinding, Binding {
    /**
     * layout is the same view as psrList.
     */
    @JvmField val layout = psrList

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
