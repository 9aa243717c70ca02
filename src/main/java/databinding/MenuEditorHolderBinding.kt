package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * item_menu_editor: one option text of the menu editor.
 */
class MenuEditorHolderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val flags: Int,
    @JvmField val editText: TextInputEditText,
    @JvmField val inputLayout: TextInputLayout
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
