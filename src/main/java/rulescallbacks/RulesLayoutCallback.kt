/*
 * Configures one of the rules screen's views each time it is called. The kind fixed at
 * construction decides whether the argument is cast to the pull-to-refresh widget or to the
 * RecyclerView, so passing the other view type fails with a ClassCastException. It always returns
 * Unit, because the caller only needs the side effects.
 */
package rulescallbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.callbacks.CallbackDispatcher2
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.widgets.SwipeRefresh
import decoration.SpacingItemDecoration
import com.prilavex.autoreply.R

/**
 * Sets up the rules list of [fragment]: kind 0 its pull-to-refresh (a pull clears the search and
 * reloads, CallbackDispatcher2 kind 2), any other kind the RecyclerView with the rules adapter.
 */
class RulesLayoutCallback(val fragment: RulesFragment, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val swipeRefresh = o1 as SwipeRefresh
                val refresh = CallbackDispatcher2(fragment, 2)
                swipeRefresh.setOnRefreshListener(SwipeRefresh.OnRefreshListener { refresh.dispatch() })
            }
            else -> {
                val recyclerView = o1 as RecyclerView
                val padding = recyclerView.resources.getDimension(R.dimen.list_padding).toInt()
                // Items scroll into the padding instead of being clipped at it.
                recyclerView.clipToPadding = false
                // Only the top and bottom get the list padding; horizontal padding stays zero.
                recyclerView.setPadding(0, padding, 0, padding)
                recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()))
                // requireActivity throws when the fragment is not attached, so this setup must run
                // while it is.
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
                recyclerView.adapter = fragment.callback
            }
        }
        return Unit
    }
}
