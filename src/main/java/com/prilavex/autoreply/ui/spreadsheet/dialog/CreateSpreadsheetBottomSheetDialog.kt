/*
 * Collects a spreadsheet name in a dialog and starts a fetch for it through a view model.
 * inflateBinding builds the binding by looking up each required child view in turn.
 * setClickListeners sends both buttons to onClick, which dispatches on the view id. For the create
 * action, onClick checks the trimmed name, swaps the form for a progress bar and passes the name
 * to fetchSpreadsheet. That method launches FetchSheetCoroutine in the view model's scope with a
 * CallbackDispatcher bound to this dialog. Every binding access is null-safe, so clicks that
 * arrive after the binding is gone do nothing.
 */
package com.prilavex.autoreply.ui.spreadsheet.dialog

import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingDialogFragment
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.FragmentActionLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.SpreadsheetDialogBinding
import kotlinx.coroutines.launch
import app.ui.callbacks.CreateSpreadsheetLazy
import app.autoreply.jobs.FetchSheetCoroutine
import app.autoreply.jobs.MediaViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class CreateSpreadsheetBottomSheetDialog :
    BaseBindingDialogFragment<SpreadsheetDialogBinding>(),
    View.OnClickListener {

    init {
        // This lazy is created but its value is never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CreateSpreadsheetLazy(this, 0))
    }

    /**
     * Built on first read with no locking (NONE), so it must first be read from one thread; here
     * that first read is in fetchSpreadsheet, from a click handler.
     */
    private val viewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentActionLambda(16, this, CreateSpreadsheetLazy(this, 1)).invoke() as MediaViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        // Inflated with attachToRoot false, so the view is returned detached and the caller
        // decides where it goes.
        val view = inflater.inflate(R.layout.bottom_sheet_create_spreadsheet, container, false)
        // id always holds the id of the lookup in progress, so when a lookup returns null the code
        // falls through to the exception with that id. For example, if name_input is absent, id is
        // R.id.name_input when the nested ifs end.
        var id = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById(view, R.id.cancel_button) as MaterialButton?
        if (cancelButton != null) {
            id = R.id.menu_action_delete
            val createButton = ViewBindings.findChildViewById(view, R.id.menu_action_delete) as MaterialButton?
            if (createButton != null) {
                id = R.id.name_input
                val nameInput = ViewBindings.findChildViewById(view, R.id.name_input) as TextInputEditText?
                if (nameInput != null) {
                    id = R.id.group_027b
                    val group = ViewBindings.findChildViewById(view, R.id.group_027b) as Group?
                    if (group != null) {
                        id = R.id.progress_bar_0393
                        val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar_0393) as ProgressBar?
                        if (progressBar != null) {
                            // Unchecked cast: a layout whose root is any other type throws
                            // ClassCastException here rather than the missing-view exception.
                            val root = view as AutoReplyConstraintLayout
                            id = R.id.name_layout
                            val nameLayout = ViewBindings.findChildViewById(view, R.id.name_layout) as TextInputLayout?
                            if (nameLayout != null) {
                                id = R.id.tv_app_name
                                // tv_app_name is only required to exist; it is not stored in the
                                // binding.
                                if ((ViewBindings.findChildViewById(view, R.id.tv_app_name) as AppCompatTextView?) != null) {
                                    return SpreadsheetDialogBinding(
                                        root,
                                        cancelButton,
                                        createButton,
                                        nameInput,
                                        group,
                                        progressBar,
                                        nameLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // easier to trace than a raw integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeViewModel() {
    }

    /**
     * Both buttons share this dialog as their listener, and onClick tells them apart by view id.
     */
    override fun setClickListeners() {
        binding?.cancelButton?.setOnClickListener(this)
        binding?.createButton?.setOnClickListener(this)
    }

    override fun initViews() {
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and is ignored.
        when (v?.id) {
            R.id.cancel_button -> {
                // cancel() rather than dismiss(), so any cancel listener on the dialog runs before
                // it closes.
                dialog?.cancel()
            }

            R.id.menu_action_delete -> {
                // Trimming means a whitespace-only entry such as "   " becomes "" and is rejected
                // by the check below.
                val name = binding?.nameInput?.let { a_2.t(it) }?.trim()
                if (name.isNullOrEmpty()) {
                    // The error is shown on the surrounding TextInputLayout; nothing in this class
                    // clears it after a later valid entry.
                    binding?.nameLayout?.error = getString(R.string.err_spreadsheet_name_empty)
                } else {
                    // The progress bar is shown and the form group hidden before the fetch starts;
                    // no code in this class reverts them.
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.group?.visibility = View.GONE
                    // The name is read from the field again instead of reusing name, and falls
                    // back to "" if the binding has gone since the check.
                    fetchSpreadsheet(binding?.nameInput?.let { a_2.t(it) }?.trim() ?: "")
                }
            }
        }
    }

    private fun fetchSpreadsheet(name: String) {
        // The callback is bound to this dialog, which is how the fetch result gets back to it.
        val callback = CallbackDispatcher(this, 7)

        // Runs in viewModelScope, so the coroutine is not tied to the dialog's lifecycle; it is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.FetchSheetCoroutine(name, callback) }
    }
}
