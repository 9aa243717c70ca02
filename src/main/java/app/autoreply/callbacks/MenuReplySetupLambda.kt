/*
 * Configures one of two views of the menu reply screen when called with that view. Kind 0 prepares
 * the list; any other kind connects the refresh gesture to the fragment.
 */
package app.autoreply.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.widgets.SwipeRefresh
import decoration.SpacingItemDecoration as SpaceItemDecoration
import com.prilavex.autoreply.R

// Sets up the menu reply list (kind 0) or its swipe-to-refresh layout.
class MenuReplySetupLambda(val fragment: MenuReplyFragment, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val recyclerView = o1 as RecyclerView
                // Padding goes on top and bottom only; with clipToPadding off, items scroll
                // through the padding instead of being cut at its edge.
                val i = recyclerView.resources.getDimension(R.dimen.list_padding).toInt()
                recyclerView.clipToPadding = false
                recyclerView.setPadding(0, i, 0, i)
                val i1 = recyclerView.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                // Each call adds another decoration to the list without removing earlier ones.
                recyclerView.addItemDecoration(SpaceItemDecoration(i1))
                val b = fragment
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal,
                // non-reversed order.
                recyclerView.layoutManager = LinearLayoutManager(b.requireActivity(), 1, false)
                recyclerView.adapter = b.adapter
            }
            else -> {
                val swipeRefresh = o1 as SwipeRefresh
                val b = fragment
                // The refresh listener is a RefreshCallback built from this fragment and a fixed
                // 0.
                swipeRefresh.setOnRefreshListener(RefreshCallback(b, 0))
            }
        }
        return Unit
    }

}
