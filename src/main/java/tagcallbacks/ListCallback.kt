/*
 * Configures the view it is handed by kind, casting o1 to RecyclerView or SwipeRefresh, so a view
 * of another type throws ClassCastException. It always returns Unit, so it stands as a Kotlin
 * function that yields nothing.
 */
package tagcallbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.callbacks.CallbackDispatcher2
import app.autoreply.jobs.TagViewModel
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.widgets.SwipeRefresh
import decoration.SpacingItemDecoration
import com.prilavex.autoreply.R

/**
 * Sets up the tags list of [fragment]: kind 0 the RecyclerView with the tags adapter (and starts
 * the first load), any other kind the pull-to-refresh (CallbackDispatcher2 kind 7 clears the search
 * and reloads).
 */
class ListCallback(val fragment: TagsFragment, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val recyclerView = o1 as RecyclerView
                val padding = recyclerView.resources.getDimension(R.dimen.list_padding).toInt()
                // Without clipping, rows scroll through the top and bottom padding instead of
                // being cut off at it.
                recyclerView.clipToPadding = false
                recyclerView.setPadding(0, padding, 0, padding)
                recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()))
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
                // The adapter comes from the fragment and may be null, which leaves the list
                // empty.
                recyclerView.adapter = fragment.itemAdapter
                TagViewModel.refresh(fragment.getViewModel(), 1)
            }
            else -> {
                val swipeRefresh = o1 as SwipeRefresh
                val refresh = CallbackDispatcher2(fragment, 7)
                // The listener only forwards each pull to the dispatcher built once above.
                swipeRefresh.setOnRefreshListener(SwipeRefresh.OnRefreshListener { refresh.dispatch() })
            }
        }
        return Unit
    }
}
