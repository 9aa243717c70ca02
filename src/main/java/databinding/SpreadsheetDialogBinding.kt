/*
 * Gathers the views of the create-spreadsheet sheet and gives the progress bar and the group
 * second names. Code that switches between a loading view and a content view therefore works on
 * the same objects as the constructor fields.
 */
package databinding

import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * bottom_sheet_create_spreadsheet: name field, create/cancel and a progress state.
 */
class SpreadsheetDialogBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val createButton: MaterialButton,
    @JvmField val nameInput: TextInputEditText,
    @JvmField val group: Group,
    @JvmField val progressBar: ProgressBar,
    @JvmField val nameLayout: TextInputLayout
) : ViewBinding, Binding {
    /**
     * This is the same ProgressBar object as progressBar, so a change made through either name
     * shows on both.
     */
    @JvmField val loadingView = progressBar
    @JvmField val contentView = group

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
