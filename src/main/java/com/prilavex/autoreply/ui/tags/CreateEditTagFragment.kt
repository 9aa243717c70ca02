/*
 * Screen for creating a new tag or editing an existing one, chosen by the tag id in the fragment
 * arguments. loadArguments reads that id and sets the toolbar title. initViews then picks the save
 * button label and, for an existing id, starts loading the tag through the view model. observeData
 * passes the detail, save and action states to CreateEditTagObserver instances, while text edits
 * go to TagTextWatcher instances and both buttons share one ClickDispatcher.
 */
package com.prilavex.autoreply.ui.tags

import logging.RequestLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.CreateEditTagBinding
import kotlinx.coroutines.launch
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ReadState
import tagcallbacks.CreateEditTagObserver
import app.tags.DismissClickListener
import tagcallbacks.TagTextWatcher
import tagcallbacks.TagDialogDismissListener
import app.util2.AppUtils
import app.autoreply.jobs.fetchTag
import app.autoreply.jobs.TagViewModel
import androidx.viewbinding.ViewBindings

class CreateEditTagFragment : BaseFragment<CreateEditTagBinding>() {
    private val tagViewModel: TagViewModel by viewModel()
    var tagModel: TagModel? = null
    val dismissHandler = ActionCallback(this, 4)
    val clickListener = ClickDispatcher(this, 17)
    /**
     * Zero means create mode and a positive value is the id of the tag to edit; it is written by
     * loadArguments and read by initViews.
     */
    var tagId = 0L

    companion object {
        @JvmStatic
        fun showMessageDialog(fragment: CreateEditTagFragment, message: String) {
            try {
                val builder = AlertDialog.Builder(fragment.requireActivity(), R.style.MyDialogTheme)
                val inflater = fragment.layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_message, null)
                builder.setView(dialogView)
                val dialog = builder.create()
                // Dialog spans the full width of the window
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val lp = WindowManager.LayoutParams()
                val window = dialog.window
                if (window != null) {
                    // Copying the current attributes first keeps the window's other settings; only
                    // width and height are overridden below.
                    lp.copyFrom(window.attributes)
                }
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = lp
                dialog.setCancelable(true)
                val tvMessage = dialogView.findViewById<AppCompatTextView>(R.id.textMessage)
                tvMessage.text = message
                dialogView.findViewById<MaterialButton>(R.id.btn_ok)
                    .setOnClickListener(DismissClickListener(dialog, 0))
                // The dialog is cancelable, so a back press also closes it and reaches this
                // listener.
                dialog.setOnDismissListener(TagDialogDismissListener(fragment))
                dialog.show()
            } catch (e: Exception) {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun setupListeners() {
        val safeBinding = binding
        if (safeBinding != null) {
            safeBinding.tagNameInput.addTextChangedListener(TagTextWatcher(this, 0))
        }
        val safeBinding2 = binding
        if (safeBinding2 != null) {
            safeBinding2.tagDescriptionInput.addTextChangedListener(TagTextWatcher(this, 1))
        }
        val handler = clickListener
        val safeBinding3 = binding
        // Save and cancel share one listener instance, so any difference between the two actions
        // has to come from the clicked view.
        safeBinding3?.saveButton?.setOnClickListener(handler)
        val safeBinding4 = binding
        safeBinding4?.cancelButton?.setOnClickListener(handler)
    }

    override fun observeData() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not stack up when it is recreated.
        getViewModel().tagDetailState.observe(viewLifecycleOwner, CreateEditTagObserver(this, 0))
        getViewModel().tagSaveState.observe(viewLifecycleOwner, CreateEditTagObserver(this, 1))
        getViewModel().tagActionState.observe(viewLifecycleOwner, CreateEditTagObserver(this, 2))
    }

    override fun provideVBInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): CreateEditTagBinding {
        // Each required child is looked up in turn, and missingId is advanced before every lookup
        // so the thrown message names the first absent view. For example, if cancel_button is
        // found but menu_action_delete is not, the message ends with the resource name of
        // menu_action_delete.
        val view = inflater.inflate(R.layout.fragment_create_edit_tag, container, false)
        var missingId = R.id.cancel_button
        val button = ViewBindings.findChildViewById(view, R.id.cancel_button) as MaterialButton?
        if (button != null) {
            missingId = R.id.menu_action_delete
            val button1 = ViewBindings.findChildViewById(view, R.id.menu_action_delete) as MaterialButton?
            if (button1 != null) {
                missingId = R.id.text_input_edit_text_0232
                val text = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_0232) as TextInputEditText?
                if (text != null) {
                    missingId = R.id.text_input_edit_text_0233
                    val text1 = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_0233) as TextInputEditText?
                    if (text1 != null) {
                        // The root itself must be an AutoReplyConstraintLayout; it is passed to
                        // the binding twice, first as the root and again in a later position.
                        val layout = view as AutoReplyConstraintLayout
                        missingId = R.id.text_input_layout_04da
                        val layout1 = ViewBindings.findChildViewById(view, R.id.text_input_layout_04da) as TextInputLayout?
                        if (layout1 != null) {
                            missingId = R.id.text_input_layout_04db
                            val layout2 = ViewBindings.findChildViewById(view, R.id.text_input_layout_04db) as TextInputLayout?
                            if (layout2 != null) {
                                return CreateEditTagBinding(layout, button, button1, text, text1, layout, layout1, layout2)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val safeBinding = binding
        if (safeBinding != null) {
            // For example, tagId 0 gives the save label and tagId 42 gives the update label.
            safeBinding.saveButton.text = getString(if (tagId == 0L) R.string.str_labels_save else R.string.str_labels_update)
        }
        if (tagId > 0L) {
            val viewModel = getViewModel()
            val tagIdText = tagId.toString()
            // Posting a new ReadState before the fetch starts replaces any detail state left over
            // from an earlier load.
            viewModel.tagDetailState.postValue(ReadState(false, false))
            // fetchTag takes the id as a string. It runs in the view model's scope, which lives
            // longer than this view.
            viewModel.viewModelScope.launch { viewModel.fetchTag(tagIdText) }
        }
        RequestLogger.log(logTag(), "Create or Edit tag")
    }

    override fun loadArguments() {
        // A missing bundle and a missing key both give 0, which means create mode.
        tagId = arguments?.getLong("ARG_TAG_ID", 0L) ?: 0L
        // initViews reads tagId as well, so it only sees the edit id if this method has run first.
        val title = getString(if (tagId == 0L) R.string.str_toolbar_create_tag else R.string.str_toolbar_edit_tag)
        AppUtils.displayBackButtonWithTitle(this, title, true)
    }

    fun getViewModel(): TagViewModel {
        return tagViewModel
    }
}
