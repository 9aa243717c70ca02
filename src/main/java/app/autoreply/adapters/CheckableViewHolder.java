/*
 * Wraps one schedule-day row for ScheduleAdapter and wires its controls when the holder is built.
 * The checkbox reports changes through CompoundCheckListener. The start and end time texts share
 * TimeSlotClickListener, which gets this holder and the index 0 or 1 to tell the two apart.
 */
package app.autoreply.adapters;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


public final class CheckableViewHolder extends RecyclerView.ViewHolder {

    public final ScheduleDayBinding binding;

    public CheckableViewHolder(ScheduleAdapter adapter, ScheduleDayBinding view) {
        super((RelativeLayout) view.root);
        this.binding = view;
        AppCompatCheckBox view2 = (AppCompatCheckBox) view.checkBox;
		view2.setOnCheckedChangeListener(new CompoundCheckListener(adapter, 0));

        AppCompatTextView view3 = (AppCompatTextView) view.startTimeText;
		view3.setOnClickListener(new TimeSlotClickListener(this, adapter, 0));
        view3 = (AppCompatTextView) view.endTimeText;
		view3.setOnClickListener(new TimeSlotClickListener(this, adapter, 1));
    }
}
