/*
 * A Runnable that rebuilds one PieChart from two counts: it picks slices and colours, hides
 * values, labels, description and legend, writes the total in the centre, and redraws.
 */
package reports

import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment

/**
 * Draws one analytics pie: [count1] (received messages, in the theme colour) against [count2]
 * (replies, in green), with their sum in the middle. An all-zero pie shows one grey slice.
 */
class ChartUpdater(
    private val count1: Long,
    private val count2: Long,
    private val chart: PieChart,
    private val fragment: MessageAnalyticsFragment,
) : Runnable {
    override fun run() {
        // Nothing is drawn once the fragment has no context, which is the case when it is
        // detached.
        val context = fragment.context ?: return
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Both zero gives one grey slice of weight 1 and centre text 0; counts 3 and 5 give slices
        // of 3 and 5 with 8 in the centre.
        if (count1 == 0L && count2 == 0L) {
            entries.add(PieEntry(1f, ""))
            colors.add(ContextCompat.getColor(context, R.color.grey_carbo_primary))
        } else {
            entries.add(PieEntry(count1.toFloat(), ""))
            colors.add(AppUtils.getAttributeColor(context))
            entries.add(PieEntry(count2.toFloat(), ""))
            colors.add(ContextCompat.getColor(context, R.color.green))
        }
        val dataSet = PieDataSet(entries, "")
        // Colours pair with entries by position, so the order of the slices decides their colours.
        dataSet.colors = colors
        dataSet.setDrawValues(false)
        chart.data = PieData(dataSet)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setDrawEntryLabels(false)
        chart.centerText = (count1 + count2).toString()
        chart.invalidate()
    }
}
