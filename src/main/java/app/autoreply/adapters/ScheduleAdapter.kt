/*
 * Shows a fixed seven-row weekly schedule, one row per day from Sunday at index 0, bound from
 * either a MenuConfigModel (type 0) or a MessageRuleModel (any other type) held in model. Rows
 * show the day's enabled flag and its start and end times as strings, and edits are written back
 * into the same model in place. Time editing depends on call order: a click handler sets position
 * and isStart, then calls showTimePicker, and onTimeSet later writes the chosen time using those
 * same two fields, so only one pending picker target is tracked at a time.
 */
package app.autoreply.adapters

import android.app.TimePickerDialog
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MessageRuleModel
import java.io.Serializable
import com.prilavex.autoreply.R
import android.view.LayoutInflater

/**
 * Seven-day schedule adapter.
 * type 0 = MenuConfigModel, any other type = MessageRuleModel.
 */
class ScheduleAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TimePickerDialog.OnTimeSetListener {

    /**
     * Must be the model class matching type; the casts in showTimePicker, onBindViewHolder and
     * onTimeSet assume it and tolerate null only through safe calls.
     */
    var model: Serializable? = null
    /**
     * Day index of the row whose time is being edited; written by the click handler before
     * showTimePicker and read again in onTimeSet.
     */
    var position: Int = 0
    /**
     * true targets the start-time list and false the end-time list, both when reading the picker's
     * default and when writing the result.
     */
    var isStart: Boolean = false
    /**
     * Debounce timestamp from elapsedRealtime: a request within 1000 ms of the last accepted one
     * is ignored, so a double tap opens one dialog.
     */
    var lastClickTime: Long = 0

    fun showTimePicker(view: AppCompatTextView) {
        when (type) {
            0 -> {
                val demo = model as MenuConfigModel?
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    // Fallback is 10:00 for a start time and 19:00 for an end time, used when the
                    // stored value is null or empty.
                    var defaultHour = if (isStart) 10 else 19
                    var defaultMinute = 0
                    try {
                        val rawTime = if (isStart) demo?.dayStartTime?.get(position)
                        else demo?.dayEndTime?.get(position)
                        if (!rawTime.isNullOrEmpty()) {
                            // Parses "HH:mm": "08:30" gives hour 8, minute 30. On failure the
                            // catch resets only the hour, so "08:xx" sets hour 8, fails on the
                            // minute and ends as the default hour with minute 0.
                            val parts = rawTime.split(":")
                            defaultHour = parts[0].toInt()
                            defaultMinute = parts[1].toInt()
                        }
                    } catch (e: Exception) {
                        defaultHour = if (isStart) 10 else 19
                    }
                    try {
                        // Opens in 24-hour mode with this adapter as listener, so the result
                        // arrives in onTimeSet; a failure to show is swallowed and no dialog
                        // appears.
                        TimePickerDialog(view.context, this, defaultHour, defaultMinute, true).show()
                    } catch (_: Exception) {}
                }
            }
            else -> {
                val rule = model as MessageRuleModel?
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    var defaultHour = if (isStart) 10 else 19
                    var defaultMinute = 0
                    try {
                        // Same parsing and fallback as the MenuConfigModel branch, but reading the
                        // rule's dayStartTimes and dayEndTimes lists.
                        val rawTime = if (isStart) rule?.dayStartTimes?.get(position)
                        else rule?.dayEndTimes?.get(position)
                        if (!rawTime.isNullOrEmpty()) {
                            val parts = rawTime.split(":")
                            defaultHour = parts[0].toInt()
                            defaultMinute = parts[1].toInt()
                        }
                    } catch (_: Exception) {
                        defaultHour = if (isStart) 10 else 19
                    }
                    try {
                        TimePickerDialog(view.context, this, defaultHour, defaultMinute, true).show()
                    } catch (_: Exception) {}
                }
            }
        }
    }

    /**
     * Both model kinds always have seven rows, one per weekday.
     */
    override fun getItemCount(): Int =
        when (type) {
            0 -> 7
            else -> 7
        }

    /**
     * Fills the row for dayIndex and sets the checkbox tag to it, so CompoundCheckListener and
     * TimeSlotClickListener can read back which day a view belongs to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dayIndex: Int) {
        when (type) {
            0 -> {
                val vh = holder as CheckableViewHolder
                val d = model as MenuConfigModel?
                vh.binding.checkBox.tag = dayIndex
                vh.binding.tvDay.text = when (dayIndex) {
                    0 -> vh.binding.tvDay.context.getString(R.string.sunday)
                    1 -> vh.binding.tvDay.context.getString(R.string.monday)
                    2 -> vh.binding.tvDay.context.getString(R.string.tuesday)
                    3 -> vh.binding.tvDay.context.getString(R.string.wednesday)
                    4 -> vh.binding.tvDay.context.getString(R.string.thursday)
                    5 -> vh.binding.tvDay.context.getString(R.string.friday)
                    6 -> vh.binding.tvDay.context.getString(R.string.saturday)
                    else -> ""
                }
                // A null model or days list throws here, so a MenuConfigModel must be assigned
                // before rows are bound.
                vh.binding.checkBox.isChecked = d?.days?.let { it[dayIndex] }!!
                vh.binding.tvStartTime.text = d?.dayStartTime?.get(dayIndex)
                vh.binding.tvEndTime.text = d?.dayEndTime?.get(dayIndex)
            }
            else -> {
                val vh = holder as RuleDayHolder
                val d = model as MessageRuleModel?
                vh.binding.checkBox.tag = dayIndex
                vh.binding.tvDay.text = when (dayIndex) {
                    0 -> vh.binding.tvDay.context.getString(R.string.sunday)
                    1 -> vh.binding.tvDay.context.getString(R.string.monday)
                    2 -> vh.binding.tvDay.context.getString(R.string.tuesday)
                    3 -> vh.binding.tvDay.context.getString(R.string.wednesday)
                    4 -> vh.binding.tvDay.context.getString(R.string.thursday)
                    5 -> vh.binding.tvDay.context.getString(R.string.friday)
                    6 -> vh.binding.tvDay.context.getString(R.string.saturday)
                    else -> ""
                }
                // Unlike the branch above, a missing model or days list shows the box unchecked.
                val res = d?.days?.let { it[dayIndex] } ?: false
                vh.binding.checkBox.isChecked = res
                vh.binding.tvStartTime.text = d?.dayStartTimes?.get(dayIndex)
                vh.binding.tvEndTime.text = d?.dayEndTimes?.get(dayIndex)
            }
        }
    }

    /**
     * Both branches inflate the same row layout; only the holder class differs by type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_day, parent, false)
                CheckableViewHolder(this, ScheduleDayBinding.bind(binding))
            }
            else -> {
                val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_day, parent, false)
                RuleDayHolder(this, ScheduleDayBinding.bind(binding))
            }
        }
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        when (type) {
            0 -> {
                val demo = model as MenuConfigModel?
                try {
                    // Pads single digits with a leading zero, so 9 and 5 become "09:05" while 14
                    // and 30 become "14:30", the same shape showTimePicker parses.
                    val h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay
                    val m = if (minute < 10) "0$minute" else minute
                    if (isStart) demo?.dayStartTime?.set(position, "$h:$m")
                    else demo?.dayEndTime?.set(position, "$h:$m")
                    // Rebinding the edited row makes its text views show the new time; an
                    // exception, such as a position outside the list, is swallowed before this
                    // call and the row is left unchanged.
                    notifyItemChanged(position)
                } catch (_: Exception) {}
            }
            else -> {
                val rule = model as MessageRuleModel?
                try {
                    // Same formatting and write-back as the MenuConfigModel branch, into the
                    // rule's time lists.
                    val h = if (hourOfDay < 10) "0$hourOfDay" else hourOfDay
                    val m = if (minute < 10) "0$minute" else minute
                    if (isStart) rule?.dayStartTimes?.set(position, "$h:$m")
                    else rule?.dayEndTimes?.set(position, "$h:$m")
                    notifyItemChanged(position)
                } catch (_: Exception) {}
            }
        }
    }
}
