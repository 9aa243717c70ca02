/*
 * Drives the tags screen's tagsLayout from view-model states: ReadState means loading,
 * SpreadsheetError a finished step with its data, and SpreadsheetSuccess a failure carrying a
 * string resource id. Kind 0 and the failure branch clear results afterwards, while kind 1 clears
 * the event state, each even when the value matched no branch.
 */
package tagcallbacks

import androidx.lifecycle.Observer
import app.autoreply.jobs.TagViewModel
import app.tags.TagsTask
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.RefreshStatusEvent
import org.greenrobot.eventbus.EventBus
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetSuccess
import com.prilavex.autoreply.R

/**
 * Observers of the tags list: kind 0 the list state, kind 1 the end of a delete or switch (the
 * list is read again), any other kind a failure message.
 */
class TagsObserver(val fragment: TagsFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value == null) return
        // The binding may be null; then layout is null and every UI call is skipped.
        val layout = fragment.binding?.tagsLayout
        val viewModel = fragment.getViewModel()
        when (kind) {
            0 -> {
                when (value) {
                    is ReadState -> {
                        // With loading set, only the swipe spinner turns on; otherwise the full
                        // progress overlay shows.
                        if (value.loading) layout?.getSwipeRefreshLayout()?.isRefreshing = true
                        else layout?.showProgress()
                    }
                    is SpreadsheetError -> {
                        // A null payload counts as an empty list, so the adapter is cleared and
                        // the empty state is shown.
                        val tags = value.data as List<*>? ?: emptyList<Any?>()
                        layout?.getSwipeRefreshLayout()?.isRefreshing = false
                        layout?.hideProgress()
                        fragment.itemAdapter?.let { adapter ->
                            adapter.setData(tags)
                            val query = fragment.binding?.searchInput?.text?.toString()?.trim().orEmpty()
                            // Reapplies a typed search after the new data is set, so a query "
                            // work " still filters the reloaded list as "work".
                            if (query.isNotEmpty()) adapter.filter.filter(query)
                        }
                        // Kind 0 shows the list, kind 1 the empty state.
                        layout?.post(TagsTask(fragment, if (tags.isEmpty()) 1 else 0))
                    }
                }
                viewModel.clearResults()
            }
            1 -> {
                when (value) {
                    is ReadState -> layout?.showProgress()
                    is SpreadsheetError -> {
                        layout?.hideProgress()
                        // The web companion lists the tags too.
                        EventBus.getDefault().post(RefreshStatusEvent("refreshTagWeb"))
                        TagViewModel.refresh(viewModel, 1)
                    }
                    else -> layout?.hideProgress()
                }
                viewModel.clearEventState()
            }
            else -> {
                if (value is SpreadsheetSuccess) {
                    layout?.hideProgress()
                    AutoReplyConstraintLayout.showMessage(layout, fragment.getString(value.message), true, R.color.red, 6)
                }
                viewModel.clearResults()
            }
        }
    }
}
