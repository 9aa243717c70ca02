/*
 * Sets up the message-history RecyclerView: padding and decoration from one dimension, a fixed
 * size, then the layout manager and adapter; it returns Unit.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import com.prilavex.autoreply.utils.WrapContentLinearLayoutManager

/**
 * Sets up the message-history list: vertical spacing, a WrapContentLinearLayoutManager kept on
 * the fragment, and the fragment's history adapter.
 */
class RecyclerConfigurator(private val fragment: MessageHistoryFragment, private val kind: Int) : (RecyclerView) -> Any? {
    override fun invoke(list: RecyclerView): Any? {
        val padding = list.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
        // With padding clipping off, items scroll through the top and bottom padding while the
        // first and last still sit spaced from the edges.
        list.clipToPadding = false
        list.setPadding(0, padding, 0, padding)
        list.addItemDecoration(decoration.SpacingItemDecoration(padding))
        list.setHasFixedSize(true)
        // requireActivity throws if the fragment is not attached.
        val manager = WrapContentLinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
        fragment.layoutManager = manager
        list.layoutManager = manager
        list.adapter = fragment.historyAdapter
        return Unit
    }
}
