/*
 * Watches downward scrolls of the message history and asks the fragment's history view model for
 * the next page when the last visible row nears the end. It reads the view model's search job and
 * page counter and the adapter's allLoaded flag, so the fragment has to keep those current.
 */
package app.ui.analytics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment

/**
 * Pages the message history: when the list is scrolled to within a few rows of its end and no
 * page is loading, the next page is requested (page + 1, loadMessages with the load-more flag).
 */
class HistoryScrollListener(private val fragment: MessageHistoryFragment, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls, and layout passes with dy 0, never load more.
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val viewModel = fragment.historyViewModel
        // While the search job is active no further page is requested, so a burst of scroll events
        // cannot bump the page twice.
        if (viewModel.searchJob?.isActive == true) return
        if (fragment.historyAdapter?.allLoaded == true) return
        val total = manager.itemCount
        // With 20 rows and THRESHOLD 3, a load starts once row 17 (0-based) is visible. An empty
        // list never triggers a load.
        if (total > 0 && manager.findLastVisibleItemPosition() >= total - THRESHOLD) {
            // The page is advanced before loadMessages, so the call fetches the new page.
            viewModel.page = viewModel.page + 1
            viewModel.loadMessages(1)
        }
    }

    companion object {
        private const val THRESHOLD = 3
    }
}
