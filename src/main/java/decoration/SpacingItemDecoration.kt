/*
 * Sets each item's offsets from its adapter position and the type of layout manager. RecyclerView
 * then adds these offsets around the child.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the rows of a list (and between the columns of a grid). The first
 * row gets no space above it, so the list's own padding decides the outer edge.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item without an adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must come first or
        // grids would be treated as plain lists.
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = manager.spanCount
                val column = position % spanCount
                // Splits the spacing so every column gives up the same width. With spanCount 3 and
                // spacing 12, the columns get left/right 0/8, 4/4 and 8/0, which leaves 12 between
                // neighbours.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) outRect.top = spacing
            }
            is LinearLayoutManager -> {
                if (position == 0) return
                if (manager.orientation == RecyclerView.HORIZONTAL) outRect.left = spacing
                else outRect.top = spacing
            }
            else -> if (position > 0) outRect.top = spacing
        }
    }
}
