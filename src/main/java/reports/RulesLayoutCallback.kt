/*
 * Sets up a view of the rule picker, chosen by kind: kind 0 treats the view as the RecyclerView
 * and gives it spacing, a vertical LinearLayoutManager and the fragment's adapter; any other kind
 * treats it as the SwipeRefresh. It always returns Unit.
 */
package reports

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.jobs.SearchViewModel
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.analytic.SelectRulesFragment
import com.prilavex.autoreply.widgets.SwipeRefresh

/**
 * Sets up the rule picker's list container: kind 0 the list (spacing, layout manager and the rule
 * adapter), kind 1 its pull-to-refresh, which reloads the rules.
 */
class RulesLayoutCallback(private val fragment: SelectRulesFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        when (kind) {
            0 -> {
                // A view of the wrong type for its kind throws ClassCastException here.
                val list = view as RecyclerView
                val padding = list.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                list.clipToPadding = false
                list.setPadding(0, padding, 0, padding)
                list.addItemDecoration(decoration.SpacingItemDecoration(padding))
                list.layoutManager = LinearLayoutManager(list.context)
                list.adapter = fragment.ruleAdapter
            }
            else -> (view as SwipeRefresh).setOnRefreshListener(SwipeRefresh.OnRefreshListener {
                // Each pull calls SearchViewModel.refresh with the fragment's current viewModel.
                SearchViewModel.refresh(fragment.viewModel, 0)
            })
        }
        return Unit
    }
}
