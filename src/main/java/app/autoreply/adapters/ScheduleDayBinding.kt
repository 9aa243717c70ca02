/*
 * Holds the five views of one schedule day row, and bind looks up each child by id inside a given
 * row root so that an incomplete layout fails as soon as it is bound rather than later.
 */
package app.autoreply.adapters

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.R

/**
 * Views of one day row of a schedule (layout R.layout.item_schedule_day): the day's check box, its name and the
 * start and end times.
 */
class ScheduleDayBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val checkBox: AppCompatCheckBox,
    @JvmField val tvDay: AppCompatTextView,
    @JvmField val tvStartTime: AppCompatTextView,
    @JvmField val tvEndTime: AppCompatTextView
) : ViewBinding {

    /**
     * startTimeText and endTimeText point to the same views as tvStartTime and tvEndTime, so
     * either name reaches one view.
     */
    @JvmField
    val startTimeText: AppCompatTextView = tvStartTime

    @JvmField
    val endTimeText: AppCompatTextView = tvEndTime

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): ScheduleDayBinding {
            // An absent child throws a NullPointerException that names the resource, and the root
            // cast throws a ClassCastException when the row is not a RelativeLayout.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ScheduleDayBinding(view as RelativeLayout, find(R.id.cb_day), find(R.id.tv_day), find(R.id.tv_start_time), find(R.id.tv_end_time))
        }
    }
}
