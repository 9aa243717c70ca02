/*
 * Drives the status screen from two view-model streams, choosing the branch by the kind given at
 * construction. Both branches return at once when the fragment has no binding, so values that
 * arrive after the view is gone are dropped. Only ReadState and the data case are handled; other
 * values change nothing.
 */
package status

import androidx.lifecycle.Observer
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.autoreply.jobs.StatusViewModel
import state.ReadState
import state.SpreadsheetError

/**
 * Observes the status screen's view model. Kind 0 follows the listing (loadingState): a ReadState
 * shows the pull spinner (a refresh) or the loading view, the data (one status list per tab) fills
 * the pages. Kind 1 follows save/delete (messageState): the result message is shown and the lists
 * load again.
 */
class StatusStateObserver(private val fragment: StatusFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> when (value) {
                is ReadState -> {
                    if (value.loading) {
                        binding.swipeRefresh.isRefreshing = true
                    } else {
                        binding.contentLayout.showProgress()
                    }
                }
                is SpreadsheetError -> {
                    // Each page must be an ArrayList, and anything else becomes an empty page;
                    // data that is not a list gives no pages. Example: [listA, null] yields
                    // [listA, []].
                    val pages = (value.data as? List<*>)?.map { it as? ArrayList<*> ?: ArrayList<Any?>() } ?: emptyList()
                    fragment.pagerAdapter?.setItems(pages)
                    binding.swipeRefresh.isRefreshing = false
                    binding.contentLayout.hideProgress()
                    binding.contentLayout.showContent()
                }
            }
            else -> when (value) {
                is ReadState -> binding.contentLayout.showProgress()
                is SpreadsheetError -> {
                    binding.contentLayout.hideProgress()
                    (value.data as? Int)?.let {
                        AutoReplyConstraintLayout.showMessage(binding.contentLayout, fragment.getString(it))
                    }
                    // The reload runs even when no message id came with the data.
                    StatusViewModel.reload(fragment.getViewModel(), 2)
                }
            }
        }
    }
}
