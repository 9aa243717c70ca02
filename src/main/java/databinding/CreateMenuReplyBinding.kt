/*
 * Groups the menu-reply editor's views and builds the header preview from a MultiHolder during
 * construction. The holder must already carry a ConstraintLayout in state and a MaterialTextView
 * in delegate, otherwise construction fails with a ClassCastException.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.core2.MultiHolder
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * fragment_create_menu_reply: header preview, message field, option list, save button.
 */
class CreateMenuReplyBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val button: MaterialButton,
    @JvmField val messageInput: TextInputEditText,
    @JvmField val fab: FloatingActionButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val textLayout: TextInputLayout,
    @JvmField val holder: MultiHolder
) : ViewBinding, Binding {
    /**
     * titleInput is the same TextInputLayout as textLayout, not an edit text.
     */
    @JvmField val titleInput = textLayout

    /**
     * Returns rootView; the preview's ConstraintLayout is a separate view.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /** The header include (MultiHolder kind 11 keeps its root and title). */
    @JvmField
    val preview: SubMenuHeaderBinding = SubMenuHeaderBinding(holder.state as ConstraintLayout, holder.delegate as MaterialTextView)
}
