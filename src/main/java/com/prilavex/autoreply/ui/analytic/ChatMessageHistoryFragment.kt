/*
 * Reads the chat and day from the arguments once in onCreate, then drives ChatSearchViewModel.
 * search() empties the adapter and asks for the first page of matches for chatName and the typed
 * text, and the load-more listener requests later pages while hasMore holds. Results arrive
 * through the results LiveData, observed with the view's lifecycle. Pull-to-refresh and the
 * keyboard's search action both restart from page one.
 */
package com.prilavex.autoreply.ui.analytic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewbinding.ViewBinding
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.SearchTextWatcher
import app.autoreply.callbacks.StateObserver
import app.autoreply.jobs.ChatSearchViewModel
import app.ui.adapters.ReportListAdapter
import app.ui.base.BaseFragment
import app.util2.AppUtils
import com.prilavex.autoreply.utils.WrapContentLinearLayoutManager
import com.prilavex.autoreply.widgets.SwipeRefresh
import databinding.ChatHistoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The message history of one chat, opened from a row of the analytics lists (arguments
 * arg_chat_title, arg_is_group_chat and the day shown, arg_start_date / arg_end_date): the received
 * messages and the replies sent, newest first, with a search over the message text and paging as
 * the list scrolls.
 */
class ChatMessageHistoryFragment : BaseFragment<ChatHistoryBinding>() {

    /**
     * Provided by Koin and held by the fragment's ViewModelStore, so its state, including hasMore,
     * outlives a recreated view.
     */
    val viewModel: ChatSearchViewModel by viewModel()

    /** The chat (sender or group name) whose messages are listed. */
    var chatName: String = ""

    /** The chat is a group: the search matches the group name instead of the sender. */
    var isGroup: Boolean = false

    var startDate: String = ""
    var endDate: String = ""

    /** The names the search button reads the chat and its kind under. */
    val reqId: String get() = chatName
    val exactMatch: Boolean get() = isGroup

    var listAdapter: ReportListAdapter? = null
    var chatLayoutManager: WrapContentLinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chatName = it.getString("arg_chat_title", "") ?: ""
            isGroup = it.getBoolean("arg_is_group_chat", false)
            startDate = it.getString("arg_start_date", "") ?: ""
            endDate = it.getString("arg_end_date", "") ?: ""
        }
        // Kept for the fragment's life, so the rows survive a recreated view.
        listAdapter = ReportListAdapter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ChatHistoryBinding.inflate(inflater, container, false)

    override fun setTitle() {
        AppUtils.setToolbarTitle(this, chatName, true)
    }

    override fun setupViews() {
        // binding is null outside the view's life, so setup is skipped if it is called then.
        val binding = binding ?: return
        binding.contentLayout.setRecyclerView(binding.recyclerView)
        binding.contentLayout.setSwipeRefreshLayout(binding.swipeRefresh)
        // Spacing, layout manager and the adapter (CallbackDispatcher case 27).
        binding.contentLayout.setupRecyclerView(CallbackDispatcher(this, 27))
    }

    override fun setListeners() {
        val binding = binding ?: return
        binding.swipeRefresh.setOnRefreshListener(SwipeRefresh.OnRefreshListener { search() })
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 7))
        // Returning true consumes only the search action; any other action returns false, so the
        // keyboard handles it as usual.
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(view)
                search()
                true
            } else false
        }
        // The next page loads when the list is scrolled to its end, while pages keep coming.
        binding.contentLayout.setOnLoadMoreListener {
            // hasMore gates the request, so scrolling to the end after the last page starts no
            // load.
            if (viewModel.hasMore) viewModel.loadPage(withProgress = false, loadingMore = true)
        }
    }

    override fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is removed with each destroyed view and one
        // new one is added per view, never stacking.
        viewModel.results.observe(viewLifecycleOwner, StateObserver(this, 8))
    }

    override fun onDataReady() {
        // Searches only when the adapter holds no rows, so a recreated view keeps the rows the
        // adapter already had. A null adapter gives null == 0, which is false, so it is skipped
        // too.
        if (listAdapter?.itemCount == 0) search()
    }

    /** Starts the search of this chat again from the first page with the text typed. */
    fun search() {
        // Emptying the list first keeps rows of the previous search from mixing with the new first
        // page.
        listAdapter?.let { adapter ->
            adapter.displayList.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.search(chatName, binding?.searchInput?.text?.toString() ?: "", isGroup)
    }
}
