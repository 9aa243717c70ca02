/*
 * Reacts to the rules screen's LiveData. One branch redraws the list, and one switches between the
 * spinner, the progress overlay and the content as loads start and end. showRules serves both the
 * stored-rules and the refreshed-rules branches, so both reverse the list, reapply the search text
 * and pick between the empty state and the content in the same way. After any non-null value the
 * loading branch writes null back to loadingState, so each state is handled once.
 */
package rulescallbacks

import androidx.lifecycle.Observer
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.RefreshStatusEvent
import org.greenrobot.eventbus.EventBus
import state.ReadState
import state.SpreadsheetError
import com.prilavex.autoreply.R

/**
 * Observers of the rules list ([fragment]'s SearchViewModel): kind 0 the stored rules (the list
 * the database answers), kind 1 the loading state of a refresh or a change, any other kind the
 * rules a refresh read again.
 */
class RulesObserver(val fragment: RulesFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> showRules(value as List<*>?)
            1 -> {
                // Null is the value this branch writes back below, and returning early keeps that
                // reset from being treated as a state.
                if (value == null) return
                val layout = fragment.binding?.layout
                when (value) {
                    is ReadState -> {
                        // A pull shows the spinner of the pull; any other load the progress overlay.
                        if (value.loading) layout?.getSwipeRefreshLayout()?.isRefreshing = true
                        else layout?.showProgress()
                    }
                    is SpreadsheetError -> {
                        layout?.getSwipeRefreshLayout()?.isRefreshing = false
                        layout?.hideProgress()
                        // The web companion shows the rules too; it reloads them on this event.
                        EventBus.getDefault().post(RefreshStatusEvent("refreshRuleWeb"))
                    }
                    else -> {
                        layout?.getSwipeRefreshLayout()?.isRefreshing = false
                        layout?.hideProgress()
                    }
                }
                fragment.viewModel.loadingState.setValue(null)
            }
            else -> {
                // Only the data case carries rules, so other values on this stream change nothing.
                if (value is SpreadsheetError) showRules(value.data as List<*>?)
            }
        }
    }

    /**
     * Hands [rules] (ascending position) to the adapter highest position first, the order the reply
     * engine checks them and the reorder screen shows them; keeps the current search applied and
     * shows the empty state for none.
     */
    private fun showRules(rules: List<*>?) {
        val adapter = fragment.callback ?: return
        val layout = fragment.binding?.layout
        // Example: rules at positions 1, 2 and 3 reach the adapter as 3, 2, 1, and a null list
        // becomes an empty adapter.
        adapter.setData(rules?.reversed() ?: emptyList<Any?>())
        val query = fragment.binding?.searchEditText?.text?.toString()?.trim().orEmpty()
        // The filter runs after setData, so the new rows are filtered rather than the old ones.
        if (query.isNotEmpty()) adapter.filter.filter(query)
        if (layout != null) {
            if (rules.isNullOrEmpty()) {
                AutoReplyConstraintLayout.showState(layout, R.drawable.ic_empty_status, null, fragment.getString(com.prilavex.autoreply.R.string.no_rules_found), null, 494)
            } else {
                layout.showContent()
            }
        }
    }
}
