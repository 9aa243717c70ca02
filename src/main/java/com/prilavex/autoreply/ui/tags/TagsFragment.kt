/*
 * Lists tags with search, pull-to-refresh and an add button, driven by TagViewModel. onCreate
 * builds the ItemListAdapter and initViews wires the list, refresh and search callbacks.
 * observeData clears the list and then passes the list, sync and action states to TagsObserver
 * instances. The add button and the adapter share one ClickDispatcher, so clicks from both reach
 * the same handler.
 */
package com.prilavex.autoreply.ui.tags

import app.autoreply.adapters.ItemListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.base.BaseFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.TagsBinding
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.SearchTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import tagcallbacks.ListCallback
import tagcallbacks.TagsObserver
import app.util2.AppUtils
import app.autoreply.jobs.TagViewModel
import androidx.viewbinding.ViewBindings

class TagsFragment : BaseFragment<TagsBinding>() {
    var itemAdapter: ItemListAdapter? = null
    private val tagViewModel: TagViewModel by viewModel()
    /**
     * Given to itemAdapter in onCreate; as a property initialiser it already exists by the time
     * onCreate runs.
     */
    val addClickListener = ClickDispatcher(this, 18)

    override fun setupListeners() {
        val safeBinding = binding
        val view = safeBinding?.addTagButton
        view?.setOnClickListener(addClickListener)
    }

    override fun observeData() {
        // Clearing first keeps rows from an earlier view off the screen until tagListState
        // delivers.
        binding?.tagsLayout?.setItems(emptyList<Any>())
        getViewModel().tagListState.observe(viewLifecycleOwner, TagsObserver(this, 0))
        getViewModel().tagSyncState.observe(viewLifecycleOwner, TagsObserver(this, 1))
        getViewModel().tagActionState.observe(viewLifecycleOwner, TagsObserver(this, 2))
    }

    override fun provideVBInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): TagsBinding {
        val view = inflater.inflate(R.layout.fragment_tags, container, false)
        var missingId = R.id.search_edit_text
        val text = ViewBindings.findChildViewById(view, R.id.search_edit_text) as AppCompatEditText?
        if (text != null) {
            missingId = R.id.floating_action_button_0249
            val button = ViewBindings.findChildViewById(view, R.id.floating_action_button_0249) as FloatingActionButton?
            if (button != null) {
                missingId = R.id.auto_reply_constraint_layout_0409
                val layout = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_0409) as AutoReplyConstraintLayout?
                if (layout != null) {
                    missingId = R.id.collapsing_toolbar_layout_04e7
                    // The collapsing toolbar is only checked for presence and is not kept in
                    // TagsBinding.
                    if ((ViewBindings.findChildViewById(view, R.id.collapsing_toolbar_layout_04e7) as CollapsingToolbarLayout?) != null) {
                        return TagsBinding(view as CoordinatorLayout, text, button, layout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding?.tagsLayout?.setupRecyclerView(ListCallback(this, 0))
        binding?.tagsLayout?.setupSwipeRefreshLayout(ListCallback(this, 1))
        binding?.searchInput?.addTextChangedListener(SearchTextWatcher(this, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than initViews, so the same adapter is kept across view
        // recreation while the fragment lives.
        itemAdapter = ItemListAdapter(2, addClickListener)
    }

    override fun loadArguments() {
        val title = getString(R.string.str_toolbar_labels)
        AppUtils.displayBackButtonWithTitle(this, title, false)
    }

    fun getViewModel(): TagViewModel {
        return tagViewModel
    }
}
