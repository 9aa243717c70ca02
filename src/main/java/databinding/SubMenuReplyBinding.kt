/*
 * Holds the sub-menu reply editor's views, including the nested header binding as preview. It
 * offers second names for the header, the text layout and the message field.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * fragment_create_sub_menu_reply: header preview, message field, option list, save button.
 */
class SubMenuReplyBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val button: MaterialButton,
    @JvmField val messageInput: TextInputEditText,
    @JvmField val fab: FloatingActionButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val textLayout: TextInputLayout,
    @JvmField val preview: SubMenuHeaderBinding
) : ViewBinding, Binding {
    /**
     * This is the same SubMenuHeaderBinding instance as preview, so the header's title and its
     * nullable subtitle are reached through either name.
     */
    @JvmField val titleBar = preview
    @JvmField val titleInput = textLayout
    /**
     * Same TextInputEditText as messageInput.
     */
    @JvmField val messageView = messageInput

    override fun getRoot(): ConstraintLayout = rootView
}
