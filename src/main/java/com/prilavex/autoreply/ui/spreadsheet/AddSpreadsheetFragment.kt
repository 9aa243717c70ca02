/*
 * Shows a refreshable list of spreadsheets with an add button. createBinding inflates the layout
 * and fails fast when a required child is absent. setupViews attaches the list and calls
 * SettingsViewModel.loadSpreadsheets on the activity-scoped view model. observeViewModels then
 * feeds that view model's spreadsheetsState to the list through a StateObserver. The click
 * dispatcher made at construction is handed to the BackCallback in onCreate, so adapter stays null
 * until onCreate has run.
 */
package com.prilavex.autoreply.ui.spreadsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseFragment
import app.settings.BackCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.StateObserver
import databinding.AddSpreadsheetBinding
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import spreadsheet.SpreadsheetViewConfigurator as SpreadsheetListCallback
import u5.q_2
import app.util2.AppUtils
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.MediaViewModel as SettingsViewModel
import androidx.viewbinding.ViewBindings

class AddSpreadsheetFragment :
    BaseFragment<AddSpreadsheetBinding>() {

    /**
     * Set in onCreate. Reading it earlier throws, which is why adapter checks isInitialized first.
     */
    lateinit var callbackHandler: BackCallback

    val spreadsheetViewModel: SettingsViewModel by activityViewModel()
    val secondaryViewModel: Lazy<ImportViewModel> = activityViewModel()
    private val importViewModel: ImportViewModel by secondaryViewModel

    /** The list adapter, once onCreate has made it. */
    val adapter: BackCallback?
        get() = if (::callbackHandler.isInitialized) callbackHandler else null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_add_spreadsheet, container, false)
        // missingId always holds the ID about to be looked up, so the exception names the first
        // absent view. For example, if the list is found but fab_add is not, the message names
        // fab_add.
        var missingId = R.id.auto_reply_constraint_layout_0191
        val psrList = ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_0191) as AutoReplyConstraintLayout?
        if (psrList != null) {
            missingId = R.id.fab_add
            val fabAdd = ViewBindings.findChildViewById(view, R.id.fab_add) as FloatingActionButton?
            if (fabAdd != null) {
                return AddSpreadsheetBinding(fabAdd, view as AutoReplyConstraintLayout, psrList)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding?.psrList?.setupRecyclerView(
            SpreadsheetListCallback(this, 1)
        )
        SettingsViewModel.loadSpreadsheets(spreadsheetViewModel, 2)
    }

    override fun setupListeners() {
        binding?.psrList?.setupSwipeRefreshLayout(
            SpreadsheetListCallback(this, 0)
        )
        binding?.fabAdd?.setOnClickListener(onClickListener)
    }

    override fun observeViewModels() {
        binding?.psrList?.updateState(q_2.a)

        spreadsheetViewModel.spreadsheetsState.observe(viewLifecycleOwner, StateObserver(this, 3))
    }

    override fun updateToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.select_spreadsheet), true)
    }

    /**
     * Property initializers run at construction, before onCreate. This dispatcher therefore
     * already exists when onCreate passes it to the BackCallback and when setupListeners attaches
     * it to the add button.
     */
    private val onClickListener = ClickDispatcher(this, 13)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callbackHandler = BackCallback(2, onClickListener)
    }

}
