package com.prilavex.autoreply.ui.spreadsheet

import app.ui.rules.MessageListAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseFragment
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.StateObserver
import databinding.ViewSpreadsheetBinding
import androidx.viewbinding.ViewBinding
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import spreadsheet.ApiCompat
import u5.q_2
import app.util2.AppUtils
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.LoadRulesCoroutine
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class ViewSpreadsheetFragment : BaseFragment<ViewSpreadsheetBinding>() {

    var spreadsheet: ActiveSpreadSheetModel? = null

    private val viewModel: ImportViewModel by activityViewModel()

    private var recyclerAdapter: MessageListAdapter? = null

    /** The rows adapter, under the names the list setup and the state observer use. */
    val adapter: MessageListAdapter?
        get() = recyclerAdapter
    val listAdapter: MessageListAdapter?
        get() = recyclerAdapter

    /**
     * missingId tracks the view being looked up. Only the list, header and title views are kept in
     * the binding; the others just have to exist.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_spreadsheet_view, container, false)
        var missingId = R.id.constraint_layout_01ab
        if ((ViewBindings.findChildViewById(view, R.id.constraint_layout_01ab) as ConstraintLayout?) != null) {
            missingId = R.id.auto_reply_constraint_layout_01ac
            val psrList = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_01ac) as AutoReplyConstraintLayout?
            if (psrList != null) {
                missingId = R.id.app_compat_image_view_02d1
                if ((ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02d1) as AppCompatImageView?) != null) {
                    val rootLayout = view as AutoReplyConstraintLayout
                    missingId = R.id.app_compat_text_view_0548
                    val headerView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0548) as AppCompatTextView?
                    if (headerView != null) {
                        missingId = R.id.app_compat_text_view_054a
                        val titleView = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_054a) as AppCompatTextView?
                        if (titleView != null) {
                            return ViewSpreadsheetBinding(rootLayout, psrList, headerView, titleView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // With no spreadsheet the title is set to blank text rather than left unchanged.
        binding?.tvTitle?.text = spreadsheet?.spreadsheetTitle ?: ""
        binding?.psrList?.setupRecyclerView(
            CallbackDispatcher(this, 6)
        )
        val spreadsheetId = spreadsheet?.spreadsheetId ?: ""
        // Loads the rules of this spreadsheet in the view model's scope
        viewModel.viewModelScope.launch { viewModel.LoadRulesCoroutine(spreadsheetId) }
    }

    override fun setupListeners() {

    }

    override fun observeViewModels() {
        binding?.psrList?.updateState(q_2.a)
        viewModel.rulesState.observe(viewLifecycleOwner, StateObserver(this, 4))
    }

    override fun updateToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.manage_gsheet_rule), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created before the arguments are read, so it exists even when the
        // arguments check fails.
        recyclerAdapter = MessageListAdapter(1)
        // Without the spreadsheet argument the screen is left again
        try {
            // A recreated screen reads the spreadsheet from its saved state. requireArguments
            // throws when no arguments were set, and the catch then treats this the same as a
            // missing key.
            val arg = savedInstanceState ?: requireArguments()
            if (arg.containsKey("ARG_ACTIVE_SPREADSHEET")) {
                // From API 33 the value is read through ApiCompat. A null result is stored as is
                // and does not leave the screen.
                spreadsheet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ApiCompat.getActiveSpreadSheet(arg) as ActiveSpreadSheetModel?
                } else {
                    // The non-null cast throws on a null value, and the catch then leaves the screen.
                    arg.getSerializable("ARG_ACTIVE_SPREADSHEET") as ActiveSpreadSheetModel
                }
                // The key is removed once read; onSaveInstanceState keeps the spreadsheet.
                arg.remove("ARG_ACTIVE_SPREADSHEET")
            } else {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {
            findNavController().navigateUp()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ARG_ACTIVE_SPREADSHEET", spreadsheet)
    }

}
