package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * fragment_themes: the colour swatch grid.
 */
class ThemesBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val rootColorRecyclerView: RecyclerView
) : ViewBinding {
    @JvmField val colorRecyclerView = rootColorRecyclerView

    override fun getRoot(): ConstraintLayout = rootView
}
