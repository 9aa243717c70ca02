/*
 * Shows the details of one menu reply. onCreate takes the menu id from the arguments, hands it to
 * the view model and restarts its load job. It then creates a ReplyListAdapter from the model
 * field and the fragment's ClickDispatcher. The binding is just the inflated
 * AutoReplyConstraintLayout, which serves as the root and also as the list container; its recycler
 * is set up through a CallbackDispatcher. The title, message and status streams each get a
 * MenuReplyDetailObserver.
 */
package com.prilavex.autoreply.ui.menureply

import app.autoreply.adapters.ReplyListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseFragment
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.MenuReplyDetailObserver
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.MenuReplyDetailBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import app.autoreply.jobs.MenuReplyViewModel

class MenuReplyDetailFragment : BaseFragment<MenuReplyDetailBinding>() {

    /**
     * Read once in onCreate to build the adapter. Nothing in this class assigns it, so the adapter
     * gets whatever value model holds at that moment.
     */
    @JvmField
    var model: MenuReplyModel? = null
    @JvmField
    var adapter: ReplyListAdapter? = null

    /** The list's adapter, as the list setup (CallbackDispatcher kind 2) names it. */
    val listAdapter: ReplyListAdapter? get() = adapter
    /**
     * Koin's viewModel delegate scopes the instance to this fragment's ViewModelStore, so it
     * survives configuration changes.
     */
    val viewModel: MenuReplyViewModel by viewModel()

    private val clickListener = ClickDispatcher(this, 3)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The elvis turns a null result from inflate into an error named rootView.
        val view = inflater.inflate(R.layout.fragment_menu_reply_detail, container, false) ?: throw NullPointerException("rootView")
        val layout = view as AutoReplyConstraintLayout
        // The same layout object fills both binding fields, the root and the constraint layout.
        return MenuReplyDetailBinding(layout, layout)
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.menu_reply_details), true)
    }

    override fun setupViews() {
        binding?.run {
            constraintLayout.setupRecyclerView(CallbackDispatcher(this@MenuReplyDetailFragment, 2))
        }
    }

    override fun setupListeners() {

    }

    override fun setupObservers() {
        viewModel.titleLiveData.observe(viewLifecycleOwner, MenuReplyDetailObserver(this, 0))
        viewModel.messageLiveData.observe(viewLifecycleOwner, MenuReplyDetailObserver(this, 1))
        viewModel.statusLiveData.observe(viewLifecycleOwner, MenuReplyDetailObserver(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getString("arg_menu_reply_id").let {
            if (it != null) {
                viewModel.setMenuReplyId(menuId = it)
                // Restart loading of the selected menu reply
                viewModel.run {
                    // cancel(null) stops any earlier load without a cause. The new job is stored
                    // in the same field, so the next call can cancel it in turn.
                    menuReplyJob?.cancel(null)
                    menuReplyJob = viewModelScope.launch { loadMenuReply(menuId = it) }
                }
            }
            else requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // This runs after the argument handling, so the adapter is created even when back
        // navigation was requested.
        adapter = ReplyListAdapter(model = model, actionListener = clickListener)
    }
}
