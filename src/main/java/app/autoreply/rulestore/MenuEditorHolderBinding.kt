/*
 * View binding for one menu-editor row: the root constraint layout, an integer kind, and the text
 * input with its layout; getRoot returns that root.
 */
package app.autoreply.rulestore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.R

/** Views of one item row of the menu editor (layout R.layout.item_menu_editor). [kind] is the row variant (4). */
class MenuEditorHolderBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val kind: Int,
    @JvmField val editText: TextInputEditText,
    @JvmField val inputLayout: TextInputLayout
) : ViewBinding {
    override fun getRoot(): View = root
}
