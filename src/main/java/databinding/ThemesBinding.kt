/*
 * Holds the theme screen's root and the RecyclerView of colour swatches, which is also reachable
 * as colorRecyclerView.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding

/**
 * fragment_themes: the colour swatch grid.
 */
class ThemesBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val rootColorRecyclerView: RecyclerView
) : ViewBinding, Binding {
    /**
     * This is the same RecyclerView object, not a copy.
     */
    @JvmField val colorRecyclerView = rootColorRecyclerView

    override fun getRoot(): ConstraintLayout = rootView
}
