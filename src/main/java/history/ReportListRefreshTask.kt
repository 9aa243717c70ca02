/*
 * Runs on the list's thread and hands the row change to ReportAdapterTask with the same kind.
 */
package history

import app.ui.adapters.ReportListAdapter
import listtasks.ReportAdapterTask

/**
 * Posted on the history list by the history observer (StateObserver kinds 8 and up). Kind 0: a
 * further page is loading, so the footer row (a null entry, view type 101) is added at the end
 * unless one is there already; the page's rows replace it when they arrive. Kind 1: a
 * pull-to-refresh has brought the first page again, so the old rows are removed before the new
 * ones are added and paging may go on.
 */
class ReportListRefreshTask(private val adapter: ReportListAdapter?, private val kind: Int) : Runnable {
    override fun run() {
        // Clears the all-loaded flag before a refresh's rows replace the old ones, so paging can
        // resume; a null adapter skips this step but is still passed on.
        if (kind != 0) adapter?.setAllLoaded(false)
        ReportAdapterTask(adapter, kind).run()
    }
}
