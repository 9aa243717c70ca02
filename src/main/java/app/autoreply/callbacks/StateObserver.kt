/*
 * Routes observed state values to one of several screens: the constructor pairs a target screen
 * object with an integer kind, and onChanged casts the target to the screen type for that kind. It
 * then branches on the value's runtime type (ReadState, SpreadsheetError, SpreadsheetSuccess, or a
 * plain List) to update views, adapters and preferences. Much of the view work is deferred by
 * posting task objects to a view, so it runs on that view's message queue after the current call
 * returns. A target whose type does not match its kind fails at the cast with ClassCastException.
 */
package app.autoreply.callbacks

import app.ui.adapters.ReportListAdapter
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment
import com.prilavex.autoreply.ui.status.ImagePreviewActivity
import com.prilavex.autoreply.ui.status.VideoPreviewActivity
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import org.greenrobot.eventbus.EventBus
import events.StatusChangedEvent
import history.ReportListRefreshTask
import settings.BackupFilesPostTask
import spreadsheet.SpreadsheetActionTask
import spreadsheet.ViewSpreadsheetTask
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetMessageError
import state.SpreadsheetSuccess
import status.ImagePreviewTask
import status.VideoPreviewTask
import app.room.MultiTask

/**
 * Observes screen state for several screens; [kind] tells which screen [target] is.
 */
@Suppress("UNCHECKED_CAST")
class StateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Null matches no type branch, so a null value changes nothing on any screen, and kinds 1 and
     * 2 also skip clearState for it.
     */
    override fun onChanged(value: Any?) {
        // Holds the StatusChangedEvent reference that kinds 5 and 6 post to the default EventBus.
        val eventKey = StatusChangedEvent
        // Shared empty list: the fallback when list data is null, and the argument passed to
        // showProgress and hideProgress.
        val empty: List<Nothing> = emptyList()
        when (kind) {
            0 -> {
                val fragment = target as CreateMenuReplyFragment
                // Only SpreadsheetError does anything here, by running the fragment's request
                // helper with its activity and listener; every other value is ignored.
                when (value) {
                    is SpreadsheetError -> fragment.requestHelper().execute(fragment.requireActivity(), 10, fragment.requestListener)
                    else -> {}
                }
            }
            1 -> {
                val fragment = target as BackupFilesFragment
                when (value) {
                    is SpreadsheetError -> {
                        // The error's data is told apart by type: an Int is used as a string
                        // resource id for a message, an ArrayList as the list of entries to show,
                        // and any other type does nothing.
                        when (val message = value.data) {
                            is Int -> {
                                // The task is posted before the message is shown, so its work runs
                                // on the next pass of the layout's queue.
                                fragment.binding?.contentLayout?.post(BackupFilesPostTask(fragment, 2))
                                fragment.binding?.let { binding ->
                                    AutoReplyConstraintLayout.showMessage(binding.contentLayout, fragment.getString(message), false, R.color.green, 6)
                                }
                            }
                            is ArrayList<*> -> {
                                // Posted first, ahead of the adapter refill below, while the
                                // refresh spinner is stopped right away.
                                fragment.binding?.contentLayout?.post(BackupFilesPostTask(fragment, 0))
                                fragment.binding?.let { binding ->
                                    binding.contentLayout.getSwipeRefreshLayout()?.isRefreshing = false
                                }
                                // Contents are replaced, not merged, so a shorter list drops stale
                                // rows; with no adapter this step is skipped.
                                fragment.adapter?.apply {
                                    clearItems()
                                    addItems(message as ArrayList<String?>)
                                }
                                // An empty list posts a second task after the one above; both go
                                // to the same view, so with zero entries task 0 runs and then task
                                // 1.
                                if (message.isNullOrEmpty()) {
                                    fragment.binding?.contentLayout?.post(BackupFilesPostTask(fragment, 1))
                                }
                            }
                        }
                    }
                    is ReadState -> fragment.binding?.contentLayout?.showProgress(empty)
                    is SpreadsheetSuccess -> {
                        // The success message comes from a string resource id carried by the
                        // value.
                        fragment.binding?.contentLayout?.post(BackupFilesPostTask(fragment, 3))
                        fragment.binding?.let { binding ->
                            AutoReplyConstraintLayout.showMessage(binding.contentLayout, fragment.getString(value.message), false, R.color.green, 6)
                        }
                    }
                }
                // Clearing after each non-null value lets the same state be handled once.
                if (value != null) fragment.viewModel.clearState()
            }
            2 -> {
                val fragment = target as SplashActivity
                when (value) {
                    is SpreadsheetError -> {
                        // Both outcomes end the same way: hide the progress bar, store isFirstTime
                        // as false, and open the next screen, so either result ends this step.
                        fragment.viewBinding().progressBar.visibility = View.GONE
                        // apply writes the preference in the background, so openNextScreen below
                        // is not held up by the write.
                        val editor = fragment.appPreferences().sharedPreferences.edit()
                        editor.putBoolean("isFirstTime", false)
                        editor.apply()
                        fragment.openNextScreen()
                    }
                    is ReadState -> fragment.viewBinding().progressBar.visibility = View.VISIBLE
                    is SpreadsheetSuccess -> {
                        fragment.viewBinding().progressBar.visibility = View.GONE
                        val editor = fragment.appPreferences().sharedPreferences.edit()
                        editor.putBoolean("isFirstTime", false)
                        editor.apply()
                        fragment.openNextScreen()
                    }
                }
                // Clearing after each non-null value lets the same state be handled once.
                if (value != null) fragment.viewModel.clearState()
            }
            3 -> {
                val fragment = target as AddSpreadsheetFragment
                when (value) {
                    is SpreadsheetError -> {
                        // Null data falls back to the empty list, so the adapter is just cleared;
                        // task 0 is posted only when the adapter exists.
                        fragment.adapter?.apply {
                            clearItems()
                            addItems(value.data as List<Nothing>? ?: empty)
                            fragment.binding?.contentView?.post(SpreadsheetActionTask(fragment, 0))
                        }
                        // Null or empty data also posts task 1, after task 0 when an adapter is
                        // present.
                        if ((value.data as Collection<*>?).isNullOrEmpty()) {
                            fragment.binding?.contentView?.post(SpreadsheetActionTask(fragment, 1))
                        }
                    }
                    is SpreadsheetSuccess, is SpreadsheetMessageError, is ReadState -> {}
                }
            }
            4 -> {
                val fragment = target as ViewSpreadsheetFragment
                when (value) {
                    is SpreadsheetError -> {
                        fragment.binding?.apply {
                            // Example: a three-item list gives the count_spreadsheet string
                            // followed by " 3"; null data counts as 0.
                            countText.text = "${fragment.getString(R.string.count_spreadsheet)} ${(value.data as List<*>? ?: empty).size}"
                        }
                        fragment.adapter?.apply {
                            clearItems()
                            addItems(value.data as List<Nothing>? ?: empty)
                            fragment.binding?.contentView?.post(ViewSpreadsheetTask(fragment, 0))
                        }
                        if ((value.data as Collection<*>?).isNullOrEmpty())
                            // Same empty check as in kind 3, posting task 1 after task 0.
                            fragment.binding?.contentView?.post(ViewSpreadsheetTask(fragment, 1))
                    }
                    is SpreadsheetSuccess, is SpreadsheetMessageError, is ReadState -> {}
                }
            }
            5 -> {
                val fragment = target as ImagePreviewActivity
                when (value) {
                    is ReadState -> fragment.viewBinding().contentLayout.post(ImagePreviewTask(fragment, 0))
                    is SpreadsheetError -> {
                        // Task 1 is posted for every SpreadsheetError; the rest runs only when
                        // data is a non-null Int.
                        fragment.viewBinding().contentLayout.post(ImagePreviewTask(fragment, 1))
                        (value.data as Int?)?.also {
                            // The event is posted before any local list change.
                            EventBus.getDefault().post(eventKey)
                            if (fragment.isSavedStatus) {
                                // Removes the entry at the pager's current position, then empties
                                // the adapter. Example: with one item left, the list becomes
                                // empty, so a toast shows and the activity finishes; with more
                                // left, the adapter is refilled from the shortened list.
                                fragment.statusList?.removeAt(fragment.viewBinding().viewPager.currentItem)
                                fragment.adapter?.clearItems()
                                fragment.statusList?.apply {
                                    if (isEmpty()) {
                                        Toast.makeText(fragment, fragment.getString(it), Toast.LENGTH_SHORT).show()
                                        fragment.finish()
                                    } else {
                                        fragment.adapter?.addItems(this)
                                        AutoReplyConstraintLayout.showInfo(fragment.viewBinding().contentLayout, fragment.getString(it))
                                    }
                                }
                            } else AutoReplyConstraintLayout.showNotice(fragment.viewBinding().contentLayout, fragment.getString(it))
                        }
                    }
                }
            }
            6 -> {
                val fragment = target as VideoPreviewActivity
                when (value) {
                    is ReadState -> fragment.viewBinding().contentLayout.post(VideoPreviewTask(fragment, 0))
                    is SpreadsheetError -> {
                        // Same shape as kind 5, but no list is edited: a saved status closes the
                        // screen after a toast, otherwise a notice is shown.
                        fragment.viewBinding().contentLayout.post(VideoPreviewTask(fragment, 1))
                        (value.data as Int?)?.also {
                            EventBus.getDefault().post(eventKey)
                            if (fragment.isSavedStatus) {
                                Toast.makeText(fragment, fragment.getString(it), Toast.LENGTH_SHORT).show()
                                fragment.finish()
                            } else AutoReplyConstraintLayout.showNotice(fragment.viewBinding().contentLayout, fragment.getString(it))
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as UpgradeProFragment
                when (value) {
                    is List<*> -> {
                        // Each plan is looked up by exact sku match, and the first match wins; any
                        // element that is not AugmentedSkuDetails throws ClassCastException inside
                        // the lambda.
                        if (value.isNotEmpty()) {
                            val monthlyPurchase = value.find { (it as AugmentedSkuDetails).sku == "monthly_subscription" } as AugmentedSkuDetails?
                            val quarterlyPurchase = value.find { (it as AugmentedSkuDetails).sku == "quarterly_subscription" } as AugmentedSkuDetails?
                            val semiAnnuallyPurchase = value.find { (it as AugmentedSkuDetails).sku == "semiannually_subscription" } as AugmentedSkuDetails?
                            val annuallyPurchase = value.find { (it as AugmentedSkuDetails).sku == "annually_subscription" } as AugmentedSkuDetails?

                            monthlyPurchase?.also {
                                // A found plan shows its store price and keeps the details object
                                // as its plan view's tag. A missing plan gets the literal fallback
                                // price and no tag.
                                fragment.binding?.monthlyPriceText?.text = it.price
                                fragment.binding?.monthlyPlanView?.setTag(it)
                            } ?: fragment.binding?.monthlyPriceText?.apply { text = "$4.99" }

                            quarterlyPurchase?.also {
                                fragment.binding?.quarterlyPriceText?.text = it.price
                                fragment.binding?.quarterlyPlanView?.setTag(it)
                            } ?: fragment.binding?.quarterlyPriceText?.apply { text = "$9.99" }

                            semiAnnuallyPurchase?.also {
                                fragment.binding?.semiAnnuallyPriceText?.text = it.price
                                fragment.binding?.semiAnnuallyPlanView?.setTag(it)
                            } ?: fragment.binding?.semiAnnuallyPriceText?.apply { text = "$15.99" }

                            annuallyPurchase?.also {
                                fragment.binding?.annuallyPriceText?.text = it.price
                                fragment.binding?.annuallyPlanView?.setTag(it)
                            } ?: fragment.binding?.annuallyPriceText?.apply { text = "$30.99" }
                        } else {
                            // An empty list sets all four fallback prices; a null or non-list
                            // value reaches no branch and leaves the texts unchanged.
                            fragment.binding?.monthlyPriceText?.apply { text = "$4.99" }
                            fragment.binding?.quarterlyPriceText?.apply { text = "$9.99" }
                            fragment.binding?.semiAnnuallyPriceText?.apply { text = "$15.99" }
                            fragment.binding?.annuallyPriceText?.apply { text = "$30.99" }
                        }
                    }
                }
            }
            else -> {
                // Kind 8 targets ChatMessageHistoryFragment; every other kind above 7 is cast to
                // MessageHistoryFragment. Both branches read R.string.chat as the header.
                if (value != null) {
                    val binding: AutoReplyConstraintLayout?
                    val mainHeader: String
                    if (kind == 8) {
                        val fragment = target as ChatMessageHistoryFragment
                        binding = fragment.binding?.contentLayout
                        mainHeader = fragment.getString(R.string.chat)
                    } else {
                        val fragment = target as MessageHistoryFragment
                        binding = fragment.binding?.contentLayout
                        mainHeader = fragment.getString(R.string.chat)
                    }

                    // Null when there is no layout, no RecyclerView, or an adapter of another
                    // type; later calls use safe calls, but the posted tasks still receive the
                    // null.
                    val adapter = binding?.getRecyclerView()?.adapter as? ReportListAdapter
                    when (value) {
                        is ReadState -> {
                            // Load-more posts task 0 and disables pull-to-refresh, so no refresh
                            // gesture starts while more items load.
                            when (value.isLoadMore) {
                                true -> {
                                    binding?.getRecyclerView()?.post(ReportListRefreshTask(adapter, 0))
                                    binding?.getSwipeRefreshLayout()?.isEnabled = false
                                }
                                else -> {
                                    // For a first load, the refresh spinner mirrors isLoading;
                                    // once isLoading is false, the layout's progress view is shown
                                    // and refresh is disabled until a result arrives.
                                    binding?.getSwipeRefreshLayout()?.isRefreshing = value.isLoading
                                    if (!value.isLoading) {
                                        binding?.showProgress(empty)
                                        binding?.getSwipeRefreshLayout()?.isEnabled = false
                                    }
                                }
                            }
                        }
                        is SpreadsheetError -> {
                            // If a pull-to-refresh was active, task 1 is posted before any data
                            // task.
                            if (binding?.getSwipeRefreshLayout()?.isRefreshing == true)
                                binding.getRecyclerView()?.post(ReportListRefreshTask(adapter, 1))
                            // A list result is handed to MultiTask with the layout and header; any
                            // other data calls setAllLoaded(true) on the adapter.
                            when (val message = value.data) {
                                is List<*> -> binding?.getRecyclerView()?.post(
                                    MultiTask(adapter, message, binding, mainHeader, 1)
                                )
                                else -> adapter?.setAllLoaded(true)
                            }
                            // Returns from onChanged when there is no layout; the earlier safe
                            // calls have already done nothing in that case.
                            binding ?: return
                            // The runnable gets 5 for kind 8 and 7 for every other kind in this
                            // branch.
                            binding.getRecyclerView()?.post(GetClassRunnable(value, if (kind == 8) 5 else 7))
                            // Resets the scroll listener, hides progress and re-enables refresh,
                            // undoing the states that ReadState set for load-more and first load.
                            binding.getScrollListener()?.reset()
                            binding.hideProgress(empty)
                            binding.getSwipeRefreshLayout()?.apply {
                                isRefreshing = false
                                isEnabled = true
                            }
                        }
                        is SpreadsheetSuccess, is SpreadsheetMessageError -> {}
                    }
                }
            }
        }
    }
}
