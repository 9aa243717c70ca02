/*
 * View binding of a selectable text row: getRoot returns rootView, while SelectableTextHolder
 * attaches its click listener to container.
 */
package app.ui.rules

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * item_selectable_text: a selectable text row.
 */
class SelectableTextHolderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val textView: AppCompatTextView,
    @JvmField val flags: Int
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
