/*
 * Adds items under an existing menu reply. onCreate reads the menu id and the root id from the
 * fragment arguments, passes the menu id to the view model, and builds a MenuEditorAdapter keyed
 * by both ids, whose summaries go to a CallbackDispatcher. The binding matches the create-menu
 * screen, except that its included header also carries a subtitle and a divider, wrapped in
 * SubMenuHeaderBinding. titleLiveData and repliesLiveData each get a SubMenuReplyObserver of a
 * different kind, and the button and the FAB share one ClickDispatcher.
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
import app.autoreply.callbacks.SubMenuReplyObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import databinding.SubMenuReplyBinding as CreateSubMenuReplyBinding
import databinding.SubMenuHeaderBinding
import org.koin.android.ext.android.inject
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import app.autoreply.jobs.MenuReplyViewModel
import androidx.viewbinding.ViewBindings

class CreateSubMenuReplyFragment : BaseFragment<CreateSubMenuReplyBinding>() {

    @JvmField
    var model: MenuReplyModel? = null
    /**
     * menuIdArg and rootIdArg start as empty strings and keep that value when the matching
     * argument is absent. onCreate continues with them after asking the activity to go back.
     */
    var menuIdArg = ""
    var rootIdArg = ""
    var replyText = ""
    var adapter: MenuEditorAdapter? = null
    /**
     * Resolved lazily through Koin's inject delegate on first access.
     */
    val viewModel: MenuReplyViewModel by inject()

    private val actionCallback = ActionCallback(this, 1)

    /** Runs once the saved items have passed the ads gate (SubMenuReplyObserver). */
    @JvmField
    val resultCallback: ActionCallback = actionCallback

    /** The ads gate the save result passes through. */
    fun getResultHandler() = actionHandler()

    private val clickListener = ClickDispatcher(this, 1)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_create_sub_menu_reply, container, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.material_button_0111
        // As on the create-menu screen, missingId is set before each lookup so that the throw
        // names the view that failed.
        run views@{
            val button = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@views
            missingId = R.id.edit_text_input
            val text = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@views
            missingId = R.id.floating_action_button_024c
            val fab = ViewBindings.findChildViewById(view, missingId) as FloatingActionButton? ?: return@views
            val root = view as ConstraintLayout
            missingId = R.id.recycler_view_041e
            val recycler = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@views
            missingId = R.id.text_input_layout_04cd
            val textLayout = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@views
            missingId = R.id.include_057e
            val header = ViewBindings.findChildViewById(view, missingId) as View? ?: return@views
            // Views of the included header layout
            var missingHeaderId = R.id.constraint_layout_019b
            // This header requires two nested ConstraintLayouts, a guideline, a title, a subtitle
            // and a divider. The first three are only checked to exist.
            run header@{
                ViewBindings.findChildViewById(header, missingHeaderId) as ConstraintLayout? ?: return@header
                missingHeaderId = R.id.constraint_layout_019d
                ViewBindings.findChildViewById(header, missingHeaderId) as ConstraintLayout? ?: return@header
                missingHeaderId = R.id.guideline_0283
                ViewBindings.findChildViewById(header, missingHeaderId) as Guideline? ?: return@header
                missingHeaderId = R.id.material_text_view_0518
                val title = ViewBindings.findChildViewById(header, missingHeaderId) as MaterialTextView? ?: return@header
                missingHeaderId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(header, missingHeaderId) as MaterialTextView? ?: return@header
                missingHeaderId = R.id.divider
                val divider = ViewBindings.findChildViewById(header, missingHeaderId) as View? ?: return@header
                // SubMenuHeaderBinding keeps the header root, the title, the subtitle and the
                // divider.
                val headerBinding = SubMenuHeaderBinding(header as ConstraintLayout, title, subtitle, divider)
                return CreateSubMenuReplyBinding(root, button, text, fab, recycler, textLayout, headerBinding)
            }
            // Reached only when a header child is missing. The outer throw below is then not
            // reached.
            throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(missingHeaderId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.create_sub_menu_item), true)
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
            messageInput.addTextChangedListener(SearchTextWatcher(this@CreateSubMenuReplyFragment, 1))
        }
    }

    override fun setupObservers() {
        // The two observers differ only by their kind number: 0 watches titleLiveData and 1
        // watches repliesLiveData.
        viewModel.titleLiveData.observe(viewLifecycleOwner, SubMenuReplyObserver(this, 0))
        viewModel.repliesLiveData.observe(viewLifecycleOwner, SubMenuReplyObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns null for an absent key. requireArguments throws IllegalStateException
        // if the fragment was given no arguments bundle at all.
        requireArguments().getString("arg_menu_reply_id").let {
            // onBackPressed only dispatches back navigation; it does not leave onCreate, so the
            // lines below still run.
            if (it != null) menuIdArg = it else requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        requireArguments().getString("arg_root_menu_reply_id").let {
            if (it != null) rootIdArg = it else requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The menu id is passed on as it stands, which is the empty string if the argument was
        // missing.
        viewModel.setMenuReplyId(menuId = menuIdArg)
        val preview = CallbackDispatcher(this, 1)
        // The adapter receives both ids. For example, a root menu opened at its own level has
        // menuIdArg equal to rootIdArg.
        adapter = MenuEditorAdapter(menuIdArg, rootIdArg) { summary -> preview.invoke(summary) }
    }
}
