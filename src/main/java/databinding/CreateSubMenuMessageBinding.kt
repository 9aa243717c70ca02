/*
 * Holds a single-field dialog's views with its save and cancel buttons, all passed in by the
 * caller.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * dialog_create_sub_menu_message / dialog_edit_menu_message: one text field with save/cancel.
 */
class CreateSubMenuMessageBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val btnCancel: MaterialButton,
    @JvmField val btnSave: MaterialButton,
    @JvmField val editTextInput: TextInputEditText,
    @JvmField val inputLayout: TextInputLayout
) : ViewBinding, Binding {
    /**
     * root and getRoot() both yield rootView, so either spelling reaches the same view.
     */
    @JvmField val root = rootView

    override fun getRoot(): ConstraintLayout = rootView
}
