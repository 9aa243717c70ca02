/*
 * Runnables that change paged list adapters when a page starts or finishes loading, and each one
 * tolerates a null adapter. ItemAdapterTask and ReportAdapterTask either show a loading row or
 * clear the list. ItemListUpdateTask removes the loading row, appends the page and shows the empty
 * state when the list is still empty.
 */
package listtasks

import app.ui.adapters.ReportListAdapter
import app.ui.base.BaseItemAdapter
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.R

/**
 * Posted on a paged list when a page starts loading: kind 0 (a further page) shows the loading
 * row at the end, kind 1 (a pull-to-refresh) empties the list for the fresh first page.
 */
class ItemAdapterTask(private val adapter: BaseItemAdapter<*>?, private val kind: Int) : Runnable {
    override fun run() {
        val list = adapter ?: return
        if (kind == 0) list.setLoading(true) else list.reset()
    }
}

/**
 * Posted when a page of rows arrived: the loading row goes, the rows are added, and a list that is
 * still empty shows the empty state ([iconRes] and [message], or the default "nothing here" text).
 */
class ItemListUpdateTask(
    private val adapter: BaseItemAdapter<*>?,
    private val items: List<*>,
    private val layout: AutoReplyConstraintLayout?,
    private val iconRes: Int,
    private val message: String?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The cast to Any? elements lets addAll accept the untyped page, so a wrong element type
        // only surfaces when the adapter uses it.
        val list = adapter as BaseItemAdapter<Any?>?
        list?.setLoading(false)
        list?.addAll(items as Collection<Any?>)
        // A null adapter counts as empty, so the empty state still shows whenever a layout was
        // given.
        if ((list?.itemCount ?: 0) == 0 && layout != null) {
            layout.block(iconRes, null, message ?: layout.context.getString(EMPTY_TEXT), null)
        }
    }

    companion object {
        private const val EMPTY_TEXT = R.string.no_rules_found
    }
}

/**
 * The report list's form of [ItemAdapterTask]: kind 0 appends the loading row (a null entry),
 * kind 1 empties the list before a refreshed first page.
 */
class ReportAdapterTask(private val adapter: ReportListAdapter?, private val kind: Int) : Runnable {
    override fun run() {
        val list = adapter ?: return
        if (kind == 0) {
            // Adds the null row only when the list is empty or its last entry is a real row, so
            // repeated posts never stack loading rows. For example, [A, B] becomes [A, B, null],
            // and a second post then adds nothing.
            if (list.items.lastOrNull() != null || list.items.isEmpty()) {
                list.items.add(null)
                list.notifyItemInserted(list.items.size - 1)
            }
        } else {
            // Needs a full change notice because every row position is gone at once.
            list.items.clear()
            list.notifyDataSetChanged()
        }
    }
}
