/*
 * Wires one schedule day row once, at construction: check-box changes go to a
 * CompoundCheckListener, and a tap on either time records the row's day and the start or end
 * choice on the adapter before the adapter opens its time picker.
 */
package app.autoreply.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A day row of a rule's schedule: the check box switches the day (CompoundCheckListener kind 3),
 * the two times open the time picker for the day's start or end.
 */
class RuleDayHolder(val adapter: ScheduleAdapter, @JvmField val binding: ScheduleDayBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.checkBox.setOnCheckedChangeListener(CompoundCheckListener(adapter, 3))
        binding.tvStartTime.setOnClickListener(timeClick(true))
        binding.tvEndTime.setOnClickListener(timeClick(false))
    }

    private fun timeClick(start: Boolean) = View.OnClickListener { v ->
        val day = binding.checkBox.tag as? Int ?: return@OnClickListener
        adapter.position = day
        adapter.isStart = start
        adapter.showTimePicker(v as androidx.appcompat.widget.AppCompatTextView)
    }
}
