/*
 * Triggers paging from the scroll events of a RecyclerView with a linear or staggered grid layout
 * manager; any other manager never triggers it. isLoading acts as the latch between onScrolled and
 * reset.
 */
package app.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener of [com.prilavex.autoreply.widgets.AutoReplyConstraintLayout]'s list: when the
 * list is scrolled down to within [threshold] items of its end, [onLoadMore] runs once. It does not
 * run again until [reset] is called (the observers call it when a page has arrived).
 */
class LoadMoreScrollListener(
    var threshold: Int = 5,
    var onLoadMore: (() -> Unit)? = null,
) : RecyclerView.OnScrollListener() {

    /** True from the moment a page was requested until [reset]. */
    var isLoading: Boolean = false
        private set

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        val manager = recyclerView.layoutManager ?: return
        val total = manager.itemCount
        val lastVisible = when (manager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        // Example: with 20 items and threshold 5, loading triggers once the last visible position
        // reaches 14, since 14 + 5 >= 19. An empty list never triggers.
        if (total > 0 && lastVisible >= 0 && lastVisible + threshold >= total - 1) {
            // With no callback set, the latch stays open, so a callback set later can still run.
            val callback = onLoadMore ?: return
            isLoading = true
            callback()
        }
    }

    /** Lets the next scroll to the end ask for another page. */
    fun reset() {
        isLoading = false
    }
}
