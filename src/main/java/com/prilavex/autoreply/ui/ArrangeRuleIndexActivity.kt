/*
 * Shows a screen for reordering message rules by drag, with a banner ad and a back-button toolbar.
 * `createBinding` builds the view binding by hand. `setupViews` prepares the list with
 * `ArrangeRuleViewSetup` and disables pull-to-refresh, while `setupObservers` feeds the loading
 * state and rule list from `SearchViewModel` into it. New orders arrive as `IndexChangeEvent` on
 * the main thread and are saved through `saveRuleIndex`. A `SpreadsheetError` update result closes
 * the screen, and EventBus registration runs from `onResume` until `onDestroy`.
 */
package com.prilavex.autoreply.ui

import app.ui.rules.MessageListAdapter
import ads.BannerAdHelper
import logging.RequestLogger
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import app.ui.base.AdHostOwner
import databinding.ToolbarBinding
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.ActivityArrangeRuleIndexBinding
import events.IndexChangeEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import state.ReadState
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.saveRuleIndex
import app.ui.callbacks2.ArrangeRuleViewSetup
import state.SpreadsheetError
import androidx.viewbinding.ViewBindings

class ArrangeRuleIndexActivity : AdHostOwner<ActivityArrangeRuleIndexBinding>() {
    /**
     * Unsynchronized lazy; every access here happens on the main thread, in lifecycle callbacks,
     * observers and the MAIN-mode subscriber.
     */
    val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SearchViewModel>()
    }
    /**
     * Created in setupViews only when still null; a rule list observed while it is null is dropped
     * by the safe call.
     */
    var adapter: MessageListAdapter? = null
    private val backClickListener = View.OnClickListener {
        finish()
    }

    override fun setupClickListeners() {
        binding.toolbar.imgBack.setOnClickListener(backClickListener)
    }

    override fun setupObservers() {
        // Starts the list empty, so nothing stale shows before the first load.
        binding.arrangeMessageNotes.showItems(emptyList<Any>())
        viewModel.loading.observe(this) {
            binding.arrangeMessageNotes.showLoading(it)
        }

        viewModel.ruleList.observe(this) {
            adapter?.submitList(it)
        }

        viewModel.updateResult.observe(this) {
            // Only SpreadsheetError closes the screen; other results, such as the ReadState posted
            // by onUpdateIndex, are ignored here.
            if (it is SpreadsheetError) {
                finish()
            }
        }
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar.toolbarRoot) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding is 0 because the toolbar only needs the top and side insets; the
            // insets are returned unconsumed, so other views still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        BannerAdHelper.loadBanner(adsManager.getPremiumChecker(), this, binding.bannerPremium, this)
        binding.toolbar.tvTitle.text = getString(R.string.title_arrange_message_note)
        //Adapter setup
        if (adapter == null) {
            adapter = MessageListAdapter(0)
        }

        //RecyclerView setup
        // The list with drag-to-reorder (ArrangeRuleViewSetup attaches the drag helper).
        binding.arrangeMessageNotes.setupRecyclerView(ArrangeRuleViewSetup(this, 0))
        binding.arrangeMessageNotes.setupSwipeRefreshLayout {
            it.isEnabled = false
        }
        RequestLogger.log(requestLoggerSource(), "Rearrange rule")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateIndex(indexChangeEvent: IndexChangeEvent) {
        val searchViewModel = viewModel
        val messageRuleList = indexChangeEvent.ruleList
        searchViewModel.updateResult.postValue(ReadState(false, false))
        searchViewModel.viewModelScope.launch {
            searchViewModel.saveRuleIndex(messageRuleList)
        }
    }

    /**
     * Looks up required views in order: banner, then toolbar, then list. `missingId` always names
     * the first one absent, e.g. banner and toolbar found but no list gives an exception naming
     * arrangeMessageNotes.
     */
    override fun createBinding(): ActivityArrangeRuleIndexBinding {
        val view = layoutInflater.inflate(R.layout.activity_arrange_rule_index, null, false)
        var missingId = R.id.bannerPremium
        val bannerPremium = ViewBindings.findChildViewById(view, R.id.bannerPremium) as FrameLayout?
        if (bannerPremium != null) {
            missingId = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                val arrangeMessageNotes =
                    ViewBindings.findChildViewById(view, R.id.arrangeMessageNotes) as AutoReplyConstraintLayout?
                if (arrangeMessageNotes != null) {
                    return ActivityArrangeRuleIndexBinding(
                        view as ConstraintLayout,
                        bannerPremium,
                        toolbar,
                        arrangeMessageNotes
                    )
                }
                missingId = R.id.arrangeMessageNotes
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, and EventBus throws on a second
        // registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from onResume to here, so index events are still delivered while the
        // screen is paused or stopped.
        EventBus.getDefault().unregister(this)
    }
}
