/*
 * Carries the tag editor's views as references supplied by the caller; nothing is looked up here,
 * so they must come from the matching layout. The root and contentLayout share a type but are
 * separate parameters.
 */
package databinding

import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_create_edit_tag: tag name and value with save/cancel.
 */
class CreateEditTagBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val saveButton: MaterialButton,
    @JvmField val tagNameInput: TextInputEditText,
    @JvmField val tagDescriptionInput: TextInputEditText,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val tagNameLayout: TextInputLayout,
    @JvmField val tagDescriptionLayout: TextInputLayout
) : ViewBinding, Binding {

    /**
     * Reports rootView, not contentLayout.
     */
    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
