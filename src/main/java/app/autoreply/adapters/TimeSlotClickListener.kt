/*
 * Routes a tap on a row's time view to the adapter's shared time picker: kind 0 edits the start
 * time and any other kind the end time. The day comes from the checkbox tag set during binding,
 * and a missing or non-Int tag makes the tap do nothing.
 */
package app.autoreply.adapters

import android.view.View

class TimeSlotClickListener(
    val holder: CheckableViewHolder,
    val adapter: ScheduleAdapter,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // open time picker for the day's start time
            0 -> {
                val day = holder.binding.checkBox.tag as? Int
                day?.let {
                    adapter.position = it
                    adapter.isStart = true
                    adapter.showTimePicker(holder.binding.tvStartTime)
                }
            }

            // open time picker for the day's end time
            else -> {
                val day = holder.binding.checkBox.tag as? Int
                day?.let {
                    adapter.position = it
                    adapter.isStart = false
                    adapter.showTimePicker(holder.binding.tvEndTime)
                }
            }
        }
    }
}
