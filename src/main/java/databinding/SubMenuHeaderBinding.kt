/*
 * Holds the header views shared by the menu screens. The subtitle and divider are nullable, so one
 * class serves layouts that have them and layouts that do not.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.textview.MaterialTextView

/**
 * Header include of the create-(sub)menu screens: title (the menu preview), subtitle and divider.
 */
class SubMenuHeaderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val title: MaterialTextView,
    @JvmField val subtitle: MaterialTextView?,
    @JvmField val divider: View?
) : ViewBinding, Binding {
    @JvmField val previewText = title
    /**
     * Follows subtitle, so it is null whenever the two-argument constructor built the binding.
     */
    @JvmField val titleView = subtitle

    /** Header without subtitle and divider (create-menu screen). */
    constructor(rootView: ConstraintLayout, title: MaterialTextView) : this(rootView, title, null, null)

    override fun getRoot(): ConstraintLayout = rootView
}
