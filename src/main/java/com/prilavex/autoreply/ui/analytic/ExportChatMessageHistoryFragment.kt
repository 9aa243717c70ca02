/*
 * Keeps every filter in the fragment (two Calendars, the chat kind index and the rule ids) and
 * hands them to ExportViewModel through applyFilters, which empties the preview before each
 * reload. Rule ids come back through a fragment-result listener registered in onCreate, and the
 * export button starts the view model's export. writeCsv runs only when resultLauncher's document
 * picker returns a Uri; it writes keyword as UTF-8 and reports the outcome with a toast.
 */
package com.prilavex.autoreply.ui.analytic

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.autoreply.adapters.CompoundCheckListener
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.dao.DataConverters
import app.autoreply.jobs.ExportViewModel
import app.ui.adapters.ReportListAdapter
import app.ui.analytics.ExportDateListener
import app.ui.analytics.ExportHistoryObserver
import app.ui.base.BaseFragment
import app.ui.callbacks.RadioGroupCheckListener
import app.util2.AppUtils
import com.prilavex.autoreply.R
import com.prilavex.autoreply.utils.WrapContentLinearLayoutManager
import com.prilavex.autoreply.widgets.SwipeRefresh
import databinding.FragmentExportBinding
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import spreadsheet.FragmentCallbackAction

/**
 * Exports the message history as a CSV file (chat_history_report_<date>.csv, written where the
 * user picks). The list previews the rows that will be exported, page by page. Filters: the date
 * range, the chat kind (chats, groups, all) and the rules chosen in SelectRulesFragment (their
 * ids come back as the fragment result [RULES_RESULT_KEY]).
 */
class ExportChatMessageHistoryFragment : BaseFragment<FragmentExportBinding>() {

    private val exportViewModel: ExportViewModel by viewModel()
    /**
     * Supplies both the label format of the date buttons and the formatDate strings sent as the
     * range bounds.
     */
    private val dataConverters: DataConverters by inject()

    @JvmField
    val startDate: Calendar = Calendar.getInstance().apply {
        // Default range runs from midnight seven days back to 23:59:59 today, so when opened on
        // day D it covers D-7 through D, eight calendar days.
        add(Calendar.DAY_OF_YEAR, -7)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }

    @JvmField
    val endDate: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
    }

    /** The checked chat kind: 0 chats, 1 groups, 2 all (the radio buttons' order). */
    var selectedIndex: Int = 2

    /** The rules whose replies are exported; empty means every rule. */
    val selectedRuleIds: ArrayList<Long> = ArrayList()

    /** The CSV text waiting for the file the user picks. */
    @JvmField
    var keyword: String = ""

    var listAdapter: ReportListAdapter? = null
    var chatLayoutManager: WrapContentLinearLayoutManager? = null

    /** Asks where to save the CSV, then writes [keyword] there. */
    @JvmField
    val resultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri -> writeCsv(uri) }

    fun getViewModel(): ExportViewModel = exportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listAdapter = ReportListAdapter()
        // The listener is on the parent's FragmentManager with this fragment as lifecycle owner,
        // so a result posted while it is stopped waits until it is started again.
        val onRules = FragmentCallbackAction(this, 4)
        parentFragmentManager.setFragmentResultListener(RULES_RESULT_KEY, this) { key, bundle ->
            onRules.invoke(key, bundle)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentExportBinding.inflate(inflater, container, false)

    override fun setTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.export_chat_history), true)
    }

    override fun setupViews() {
        val binding = binding ?: return
        binding.contentLayout.setupSwipeRefreshLayout { swipe ->
            swipe.setOnRefreshListener(SwipeRefresh.OnRefreshListener { applyFilters(true) })
        }
        // Spacing, layout manager and the adapter (CallbackDispatcher's last case).
        binding.contentLayout.setupRecyclerView(CallbackDispatcher(this, 28))
        binding.contentLayout.setOnLoadMoreListener { exportViewModel.loadMore() }
        // The filter group shows only while the switch is on, matching applyFilters, which ignores
        // chat kind and rules when the switch is off.
        binding.group.visibility = if (binding.filterSwitch.isChecked) android.view.View.VISIBLE else android.view.View.GONE
        updateDateLabels()
        // Shows the number of chosen rules through the export_select_rules format, which is 0 on a
        // first open.
        binding.chooseRulesButton.text = getString(R.string.export_select_rules, selectedRuleIds.size)
    }

    override fun setListeners() {
        val binding = binding ?: return
        binding.startDateButton.setOnClickListener { pickDate(startDate) }
        binding.endDateButton.setOnClickListener { pickDate(endDate) }
        binding.filterSwitch.setOnCheckedChangeListener(CompoundCheckListener(this, 7))
        binding.rgChatType.setOnCheckedChangeListener(RadioGroupCheckListener(this, 1))
        // The click goes to the view model only; it does not open the file picker itself.
        binding.exportButton.setOnClickListener { exportViewModel.export() }
        binding.chooseRulesButton.setOnClickListener {
            // An ArrayList copy is sent, so SelectRulesFragment never holds this fragment's own
            // list.
            val args = Bundle().apply { putSerializable("arg_rule_ids", ArrayList(selectedRuleIds)) }
            findNavController().navigate(R.id.selectRulesFragment, args)
        }
    }

    override fun observeViewModel() {
        exportViewModel.reportResult.observe(viewLifecycleOwner, ExportHistoryObserver(this, 0))
        exportViewModel.resultData.observe(viewLifecycleOwner, ExportHistoryObserver(this, 1))
        // Only a state.SpreadsheetSuccess value shows a toast. Setting the value back to null
        // keeps a later observer, such as one for a recreated view, from showing it again.
        exportViewModel.errorData.observe(viewLifecycleOwner) { state ->
            if (state is state.SpreadsheetSuccess) {
                Toast.makeText(requireContext(), getString(state.message), Toast.LENGTH_SHORT).show()
                exportViewModel.errorData.setValue(null)
            }
        }
    }

    override fun onDataReady() {
        applyFilters()
    }

    private fun pickDate(calendar: Calendar) {
        // The dialog opens on the calendar's current date, and ExportDateListener gets that same
        // Calendar object to update.
        DatePickerDialog(
            requireContext(),
            ExportDateListener(this, calendar),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun updateDateLabels() {
        val binding = binding ?: return
        binding.startDateButton.text = dataConverters.dateFormat.format(startDate.time)
        binding.endDateButton.text = dataConverters.dateFormat.format(endDate.time)
    }

    /** Loads the preview again with the current filters. */
    fun applyFilters() = applyFilters(false)

    private fun applyFilters(refresh: Boolean) {
        listAdapter?.let {
            it.displayList.clear()
            it.notifyDataSetChanged()
        }
        // A null binding counts as the switch being off. With the switch off, or an index outside
        // 0..1, it sends type 2 and an empty id list. With the switch on, groups checked (index 1)
        // and rules 3 and 5 chosen, it sends type 1 and [3, 5].
        val filtered = binding?.filterSwitch?.isChecked == true
        // The picked days keep the start of day and end of day set above (the date picker sets the date only).
        exportViewModel.applyFilters(
            chatTitle = dataConverters.formatDate(startDate.time),
            searchMessage = dataConverters.formatDate(endDate.time),
            type = if (filtered && selectedIndex in 0..1) selectedIndex else 2,
            ids = if (filtered) selectedRuleIds else emptyList(),
            refresh = refresh
        )
    }

    /** The rules chosen in SelectRulesFragment came back. */
    fun onRuleIdsChanged() {
        // Reads selectedRuleIds as it stands, so it must run after the list has been updated.
        binding?.chooseRulesButton?.text = getString(R.string.export_select_rules, selectedRuleIds.size)
        applyFilters()
    }

    private fun writeCsv(uri: Uri?) {
        // A null Uri means the picker was dismissed, so nothing is written and no toast shows.
        if (uri == null) return
        try {
            requireContext().contentResolver.openOutputStream(uri)?.use { it.write(keyword.toByteArray(Charsets.UTF_8)) }
            Toast.makeText(requireContext(), getString(R.string.report_exported), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.failed_to_export_report), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The same string also keys the ids passed to SelectRulesFragment in the navigation arguments.
     */
    companion object {
        /** The fragment-result key SelectRulesFragment answers under (bundle arg_rule_ids). */
        const val RULES_RESULT_KEY = "arg_rule_ids"
    }
}
