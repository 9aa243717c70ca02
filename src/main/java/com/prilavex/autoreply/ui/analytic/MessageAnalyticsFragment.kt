/*
 * Shows message analytics for one calendar day: the fragment keeps a Calendar as the selected day
 * and formats that day's start and end into strings. It hands the range to AnalyticsViewModel,
 * which runs the report load as a job in its own scope. Results come back through three LiveData
 * streams watched by observers tied to the view lifecycle, and pie charts are redrawn by posting
 * an update onto the chart view. Adapters are created in onCreate and attached in setupViews,
 * which then labels the date button and starts the first load. The calendar is shared mutable
 * state: both date-range methods change its time of day, so later readers see whatever time the
 * last call left.
 */
package com.prilavex.autoreply.ui.analytic

import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import app.status.listeners.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.models.TotalMessageModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.FragmentAnalyticsBinding as FragmentMessageAnalyticsBinding
import entries.EntryStore
import factories.ViewModelLoader
import app.autoreply.dao.DataConverters as DateFormatter
import app.util2.AppUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import app.ui.analytics.AnalyticsObserver
import reports.AnalyticsProvider
import reports.ChartUpdater
import state.LoadingState
import viewmodels.AnalyticsViewModel
import viewmodels.ReportLoader
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

class MessageAnalyticsFragment : BaseFragment<FragmentMessageAnalyticsBinding>() {

    /**
     * Created on first access without locking, so it must only be read from the main thread;
     * ViewModelLoader builds it from this fragment and the given provider.
     */
    val analyticsViewModel: AnalyticsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLoader(8, this, AnalyticsProvider(this, 1))
    )

    /**
     * Unlike the view model, this lazy initializes under synchronization, so concurrent first
     * reads share a single formatter.
     */
    val dateFormatter: DateFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsProvider(this, 0))

    /**
     * Both adapters start with empty lists and share clickListener; setupViews attaches them to
     * the recycler views, so they must already be set by onCreate when the view is built.
     */
    @JvmField
    var adapter: MultiTypeAdapter? = null
    @JvmField
    var historyAdapter: MultiTypeAdapter? = null

    // Default date range is today
    @JvmField
    val calendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    var messageTotal: TotalMessageModel? = null

    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L

    /**
     * Set to true by loadAnalytics at the start of each load.
     */
    @JvmField
    var isLoading = false

    val actionCallback = ActionCallback(this, 8)

    /** The ad gate and the listener that runs the action once it is passed (ActionInvoker). */
    val requestHandler get() = actionHandler()
    val requestListener: ActionCallback get() = actionCallback
    val clickListener = ClickDispatcher(this, 26)
    val entryStore = EntryStore(this, 3)

    // Moves the calendar to the end of its day and formats it
    fun getEndDateText(): String {
        // Only hour, minute and second change, so the date stays the same; a calendar at 09:15 on
        // some day becomes 23:59:59 of that day and stays there for later readers such as
        // updateDateLabel.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        return dateFormatter.formatDate(calendar.time)
    }

    override fun setupViews() {
        binding?.messageRecyclerView?.adapter = adapter
        binding?.historyRecyclerView?.adapter = historyAdapter
        binding?.dateButton?.setOnClickListener(clickListener)
        // The label is written before loadAnalytics, so it formats the calendar before that call
        // moves it to the end of the day.
        updateDateLabel()
        loadAnalytics()
    }

    override fun setTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.message_analytics), false)
    }

    override fun setListeners() {
        binding?.reportButton?.setOnClickListener(clickListener)

        // Observers bound to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not stack duplicate observers; reading viewLifecycleOwner requires
        // that a view currently exists.
        val lifecycleOwner = viewLifecycleOwner

        // Each stream gets an AnalyticsObserver with this fragment and its own index: 0 for the
        // analytics data, 1 for the summary, 2 for the loading state.
        analyticsViewModel.analyticsData.observe(lifecycleOwner, AnalyticsObserver(this, 0))

        analyticsViewModel.summaryData.observe(lifecycleOwner, AnalyticsObserver(this, 1))

        analyticsViewModel.loadingState.observe(lifecycleOwner, AnalyticsObserver(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MultiTypeAdapter(ArrayList(), clickListener)
        historyAdapter = MultiTypeAdapter(ArrayList(), clickListener)
    }

    /**
     * The observers are registered in setListeners, so this override has nothing to do.
     */
    override fun observeViewModel() {

    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_message_analytics, group, false)
        // id is updated before each lookup so that when one fails, return@run falls through to the
        // throw below, which names exactly that view. Many views are only checked for presence and
        // not kept, yet a layout missing any of them fails inflation in the same way.
        var id = R.id.nested_scroll_view_0031
        run {
            if (ViewBindings.findChildViewById(view, id) as NestedScrollView? == null) return@run
            id = R.id.material_button_011e
            val button = ViewBindings.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.guideline_016e
            if (ViewBindings.findChildViewById(view, id) as Guideline? == null) return@run
            id = R.id.group_027c
            val group1 = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = R.id.group_027d
            val group2 = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = R.id.guideline_027e
            if (ViewBindings.findChildViewById(view, id) as Guideline? == null) return@run
            id = R.id.guideline_027f
            if (ViewBindings.findChildViewById(view, id) as Guideline? == null) return@run
            id = R.id.material_button_0299
            val button1 = ViewBindings.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = R.id.guideline_02b5
            if (ViewBindings.findChildViewById(view, id) as Guideline? == null) return@run
            id = R.id.guideline_02b6
            if (ViewBindings.findChildViewById(view, id) as Guideline? == null) return@run
            id = R.id.app_compat_image_view_02d2
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.app_compat_image_view_02d3
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.app_compat_image_view_02d4
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.app_compat_image_view_02d5
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.app_compat_image_view_02d6
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.app_compat_image_view_02d7
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? == null) return@run
            id = R.id.pie_chart_0396
            val chart = ViewBindings.findChildViewById(view, id) as PieChart? ?: return@run
            id = R.id.pie_chart_0397
            val chart1 = ViewBindings.findChildViewById(view, id) as PieChart? ?: return@run
            id = R.id.pie_chart_0398
            val chart2 = ViewBindings.findChildViewById(view, id) as PieChart? ?: return@run
            // The root itself must be an AutoReplyConstraintLayout; a different root throws
            // ClassCastException rather than the missing-view error. It is passed twice to the
            // binding constructor.
            val layout = view as AutoReplyConstraintLayout
            id = R.id.recycler_view_0418
            val view1 = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.recycler_view_0419
            val view2 = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = R.id.material_text_view_0514
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0515
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_051c
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_052b
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_052c
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0534
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0535
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_055d
            val view3 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_055e
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_055f
            val view4 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_0560
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0561
            val view5 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_0562
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0563
            val view6 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_0564
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0565
            val view7 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_0566
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.material_text_view_0567
            val view8 = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.material_text_view_0568
            if (ViewBindings.findChildViewById(view, id) as MaterialTextView? == null) return@run
            // Arguments are positional; several kept views share a type, such as the six
            // MaterialTextViews, so swapping two of them would still compile but bind the wrong
            // views.
            return FragmentMessageAnalyticsBinding(
                layout, button, group1, group2,
                button1, chart, chart1, chart2, layout,
                view1, view2, view3, view4, view5,
                view6, view7, view8
            )
        }
        // Reached only when a lookup failed; getResourceName turns the last stored id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Formats the calendar's current moment with the formatter's dateFormat. Nothing is written
     * when there is no binding.
     */
    fun updateDateLabel() {
        binding?.let {
            val formatter = dateFormatter
            val time: Date? = calendar.time
            it.dateButton.text = if (time == null) "" else formatter.dateFormat.format(time.time)
        }
    }

    /**
     * Rebuilds the range from the calendar's date: the time is reset to 00:00:00 for the start
     * string, then getEndDateText moves it to 23:59:59 for the end string, so these two steps must
     * stay in this order. For a calendar at 14:30, start is that day at 00:00:00, end is that day
     * at 23:59:59, and the calendar is left at 23:59:59.
     */
    fun loadAnalytics() {
        isLoading = true

        val viewModel = analyticsViewModel
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val startDate = dateFormatter.formatDate(calendar.time)
        val endDate = getEndDateText()

        // Cancel the previous load before starting a new one
        viewModel.loadJob?.cancel(null)
        // The loading state and the new date range are published before the job launches, so
        // observers receive them ahead of any result from this load.
        viewModel.loadingState.value = LoadingState(false, false)
        viewModel.dateRange.value = Pair(startDate, endDate)
        // The job is stored in loadJob so the next call can cancel it; ReportLoader receives the
        // same start and end strings that were just published.
        viewModel.loadJob = viewModel.viewModelScope.launch(block = ReportLoader(viewModel, startDate, endDate))
    }

    companion object {
        /**
         * Posting queues the update on the chart's view so it runs on the UI thread after the
         * current work finishes; a null chart posts nothing. The counts and the fragment go to
         * ChartUpdater unchanged.
         */
        @JvmStatic
        fun updatePieChart(
            count1: Long,
            count2: Long,
            chart: PieChart?,
            context: MessageAnalyticsFragment
        ) {
            chart?.post(ChartUpdater(count1, count2, chart, context))
        }
    }
}
