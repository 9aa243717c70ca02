/*
 * Builds a new top-level menu reply. A MenuReplyModel created with the fragment is made its own
 * parent and root. onCreate builds a MenuEditorAdapter from the model's ids and forwards the
 * adapter's summaries to a CallbackDispatcher, and setupViews puts that adapter on the recycler
 * view. The save button and the FAB share one ClickDispatcher, typing goes through a
 * SearchTextWatcher, and repliesLiveData is observed by a StateObserver. setupViews reads adapter,
 * which stays null until onCreate has run.
 */
package com.prilavex.autoreply.ui.menureply

import app.autoreply.adapters.MenuEditorAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.SearchTextWatcher
import app.autoreply.callbacks.StateObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import app.core2.MultiHolder
import databinding.CreateMenuReplyBinding
import org.koin.android.ext.android.inject
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import app.autoreply.jobs.MenuReplyViewModel
import androidx.viewbinding.ViewBindings

class CreateMenuReplyFragment : BaseFragment<CreateMenuReplyBinding>() {

    /**
     * Inside apply, id resolves to the model's own id, because the model is the innermost
     * receiver, and not to Fragment.id. The new menu therefore points to itself as both parent and
     * root.
     */
    val model = MenuReplyModel().apply {
        parentId = id
        rootId = id
    }
    /**
     * Null until onCreate assigns it; setupViews passes whatever value it holds to the list.
     */
    var adapter: MenuEditorAdapter? = null
    /**
     * Resolved lazily through Koin's inject delegate on first access.
     */
    val viewModel: MenuReplyViewModel by inject()

    /**
     * Kept in a field, so requestListener returns this same instance on every read.
     */
    private val actionCallback = ActionCallback(this, 0)

    /** Runs once the saved menu has passed the ads gate (StateObserver kind 0). */
    val requestListener get() = actionCallback

    /** The ads gate the save result passes through. */
    fun requestHelper() = actionHandler()

    private val clickListener = ClickDispatcher(this, 0)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_create_menu_reply, container, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.material_button_0111
        // Lookups in this block record into missingId, and the header's lookups record into
        // missingHeaderId. Each throw therefore names the id that failed within its own parent
        // view.
        run views@{
            val button = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@views
            missingId = R.id.edit_text_input
            val text = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@views
            missingId = R.id.floating_action_button_024c
            val fab = ViewBindings.findChildViewById(view, missingId) as FloatingActionButton? ?: return@views
            // The root cast sits in the middle of the sequence. If it fails, it throws
            // ClassCastException before the remaining lookups run.
            val root = view as ConstraintLayout
            missingId = R.id.recycler_view_041e
            val recycler = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@views
            missingId = R.id.text_input_layout_04cd
            val textLayout = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@views
            missingId = R.id.include_057e
            // The included header is found as a plain View; its own children are then searched
            // inside it, not in the fragment root.
            val header = ViewBindings.findChildViewById(view, missingId) as View? ?: return@views
            // Views of the included header layout
            var missingHeaderId = R.id.constraint_layout_019d
            run header@{
                ViewBindings.findChildViewById(header, missingHeaderId) as ConstraintLayout? ?: return@header
                missingHeaderId = R.id.guideline_0283
                ViewBindings.findChildViewById(header, missingHeaderId) as Guideline? ?: return@header
                missingHeaderId = R.id.material_text_view_0518
                val title = ViewBindings.findChildViewById(header, missingHeaderId) as MaterialTextView? ?: return@header
                // Of the header's views, only the header root and the title reach the holder. Its
                // inner ConstraintLayout and guideline are only checked to exist.
                val holder = MultiHolder(header as ConstraintLayout, 11, title, false)
                return CreateMenuReplyBinding(root, button, text, fab, recycler, textLayout, holder)
            }
            // Reached only when a header child is missing. The outer throw below is then not
            // reached.
            throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(missingHeaderId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.create_menu_reply), true)
    }

    override fun setupViews() {
        binding?.run {
            recyclerView.adapter = adapter
        }
    }

    override fun setupListeners() {
        binding?.run {
            button.setOnClickListener(clickListener)
            fab.setOnClickListener(clickListener)
            // addTextChangedListener adds to the view's watchers rather than replacing them.
            messageInput.addTextChangedListener(SearchTextWatcher(this@CreateMenuReplyFragment, 0))
        }
    }

    override fun setupObservers() {
        // Using viewLifecycleOwner ties this observer to the current view. It is removed when the
        // view is destroyed, so a recreated view gets a single fresh observer.
        viewModel.repliesLiveData.observe(viewLifecycleOwner, StateObserver(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = CallbackDispatcher(this, 0)
        // The lambda forwards each summary the adapter reports to preview.invoke. model.id and
        // model.rootId are equal here, because the model was created as its own root.
        adapter = MenuEditorAdapter(model.id, model.rootId) { summary -> preview.invoke(summary) }
    }
}
