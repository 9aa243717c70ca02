/*
 * Shows message history as a list inside a custom content layout, which setupViews gives the
 * recycler view and the swipe-refresh view. setListeners connects the refresh, search-text and
 * scroll listeners, and observeViewModel passes HistoryViewModel's historyData to an observer tied
 * to the view lifecycle. The adapter is created in onCreate, before any view exists, and
 * inflateBinding fails with the name of the first required view it cannot find.
 */
package com.prilavex.autoreply.ui.analytic

import app.autoreply.callbacks.SearchTextWatcher
import app.autoreply.callbacks.StateObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.prilavex.autoreply.utils.WrapContentLinearLayoutManager
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SwipeRefresh
import databinding.FragmentMessageHistoryDetailsBinding
import factories.ViewModelLoader
import app.util2.AppUtils
import app.ui.adapters.ReportListAdapter
import app.ui.analytics.HistoryScrollListener as ScrollListener
import providers.FragmentOwnerProvider
import recycler.RecyclerConfigurator
import viewmodels.HistoryViewModel
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class MessageHistoryFragment() :
    BaseFragment<FragmentMessageHistoryDetailsBinding>() {

    // Get ViewModel
    val historyViewModel: HistoryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLoader(9, this, FragmentOwnerProvider(this, 14))
    )

    var historyAdapter: ReportListAdapter? = null

    var layoutManager: WrapContentLinearLayoutManager? = null

    override fun setupViews() {
        // The recycler and refresh views are handed to the content layout first; the configurator
        // then runs against that layout.
        binding?.contentLayout?.setRecyclerView(binding?.recyclerView)
        binding?.contentLayout?.setSwipeRefreshLayout(binding?.swipeRefresh)
        binding?.contentLayout?.setupRecyclerView(RecyclerConfigurator(this, 1))
    }

    override fun setTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.message_history), true)
    }

    override fun setListeners() {

        binding?.swipeRefresh?.setOnRefreshListener(
            com.google.firebase.crashlytics.internal.concurrency.a_2(this, 13)
        )

        // Setup search
        binding?.searchEditText?.addTextChangedListener(SearchTextWatcher(this, 8))

        // The search watcher and the scroll listener both receive this fragment, so they act on it
        // while the view is alive.
        binding?.recyclerView?.addOnScrollListener(ScrollListener(this, 4))
    }

    override fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not add a second observer.
        historyViewModel.historyData.observe(viewLifecycleOwner,
            StateObserver(this, 9)
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_message_history, group, false)
        // As each lookup happens, id records which view is being sought, so the exception names
        // the one that is missing; the collapsing toolbar is only checked, not kept.
        var id = R.id.search_edit_text
        run {
            val text = ViewBindings.findChildViewById(view, id) as AppCompatEditText? ?: return@run
            id = R.id.auto_reply_constraint_layout_0402
            val layout = ViewBindings.findChildViewById(view, id) as AutoReplyConstraintLayout? ?: return@run
            id = R.id.recycler_view_041d
            val view1 = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.swipe_refresh_0482
            val refresh = ViewBindings.findChildViewById(view, id) as SwipeRefresh? ?: return@run
            id = R.id.collapsing_toolbar_layout_04e7
            if (ViewBindings.findChildViewById(view, id) as CollapsingToolbarLayout? == null) return@run
            // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException.
            return FragmentMessageHistoryDetailsBinding(view as CoordinatorLayout, text, layout, view1, refresh)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyAdapter = ReportListAdapter()
    }
}
