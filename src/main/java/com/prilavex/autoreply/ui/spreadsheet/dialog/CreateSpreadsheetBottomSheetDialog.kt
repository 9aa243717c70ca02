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
import com.bumptech.glide.e_2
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

/**
 * Dialog that asks for a spreadsheet name and starts creating it through MediaViewModel. Cancel
 * and create clicks both come back to onClick.
 */
class CreateSpreadsheetBottomSheetDialog :
    BaseBindingDialogFragment<SpreadsheetDialogBinding>(),
    View.OnClickListener {

    init {
        // This lazy is created but its value is never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CreateSpreadsheetLazy(this, 0))
    }

    private val viewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        FragmentActionLambda(16, this, CreateSpreadsheetLazy(this, 1)).invoke() as MediaViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding? {
        // Each id is stored before its lookup, so when a required view is absent, the exception
        // below names the first lookup that came back null.
        val view = inflater.inflate(2131558469, container, false)
        var id = 2131362070
        val cancelButton = e_2.s(2131362070, view) as MaterialButton?
        if (cancelButton != null) {
            id = 2131362093
            val createButton = e_2.s(2131362093, view) as MaterialButton?
            if (createButton != null) {
                id = 2131362352
                val nameInput = e_2.s(2131362352, view) as TextInputEditText?
                if (nameInput != null) {
                    id = 2131362427
                    val group = e_2.s(2131362427, view) as Group?
                    if (group != null) {
                        id = 2131362707
                        val progressBar = e_2.s(2131362707, view) as ProgressBar?
                        if (progressBar != null) {
                            val root = view as AutoReplyConstraintLayout
                            id = 2131363032
                            val nameLayout = e_2.s(2131363032, view) as TextInputLayout?
                            if (nameLayout != null) {
                                id = 2131363164
                                // This view must exist in the layout even though the binding does
                                // not keep it.
                                if ((e_2.s(2131363164, view) as AppCompatTextView?) != null) {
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeViewModel() {
    }

    override fun setClickListeners() {
        binding?.cancelButton?.setOnClickListener(this)
        binding?.createButton?.setOnClickListener(this)
    }

    override fun initViews() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Same id as cancelButton in inflateBinding.
            2131362070 -> {
                dialog?.cancel()
            }

            // Same id as createButton in inflateBinding.
            2131362093 -> {
                val name = binding?.nameInput?.let { a_2.t(it) }?.trim()
                // Trimming first makes blank input such as "   " count as empty, so it shows the
                // error instead of fetching.
                if (name.isNullOrEmpty()) {
                    binding?.nameLayout?.error = getString(2132017356)
                } else {
                    // The progress bar replaces the form group while the request runs. Nothing
                    // here switches them back.
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.group?.visibility = View.GONE
                    fetchSpreadsheet(binding?.nameInput?.let { a_2.t(it) }?.trim() ?: "")
                }
            }
        }
    }

    private fun fetchSpreadsheet(name: String) {
        val callback = CallbackDispatcher(this, 7)

        // The job runs in the view model's scope rather than the dialog's lifecycle, so dismissing
        // the dialog does not by itself cancel it. The result reaches this dialog through
        // callback.
        viewModel.viewModelScope.launch { viewModel.FetchSheetCoroutine(name, callback) }
    }
}
