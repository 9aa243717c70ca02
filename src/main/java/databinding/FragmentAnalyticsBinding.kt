/*
 * Holds the analytics screen's views: two date texts, two buttons, three pie charts, total and
 * value texts for two of them, two Groups and two RecyclerViews. There is no rootView parameter.
 * getRoot reports contentLayout, while rootLayout is a second AutoReplyConstraintLayout passed
 * separately.
 */
package databinding

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_message_analytics: date range, three pie charts with their numbers, and two lists.
 */
class FragmentAnalyticsBinding(
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val dateButton: MaterialButton,
    @JvmField val group1: Group,
    @JvmField val group2: Group,
    @JvmField val reportButton: MaterialButton,
    @JvmField val firstPieChart: PieChart,
    @JvmField val startPieChart: PieChart,
    @JvmField val secondPieChart: PieChart,
    @JvmField val rootLayout: AutoReplyConstraintLayout,
    @JvmField val historyRecyclerView: RecyclerView,
    @JvmField val messageRecyclerView: RecyclerView,
    @JvmField val startText: MaterialTextView,
    @JvmField val endText: MaterialTextView,
    @JvmField val firstTotalText: MaterialTextView,
    @JvmField val firstValueText: MaterialTextView,
    @JvmField val secondTotalText: MaterialTextView,
    @JvmField val secondValueText: MaterialTextView
) : ViewBinding, Binding {
    /**
     * historyList and adapterList are the Groups group1 and group2, not the RecyclerViews.
     * Changing a Group's visibility changes every view it references.
     */
    @JvmField val historyList = group1
    @JvmField val adapterList = group2

    override fun getRoot(): AutoReplyConstraintLayout = contentLayout
}
