/*
 * Date-picker callback for the export screen that writes the picked day into the Calendar it was
 * given, repairs an inverted range, then refreshes the date labels and reapplies the filters.
 */
package app.ui.analytics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment;

import java.util.Calendar;

public final class ExportDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar selectedDate;
    public final ExportChatMessageHistoryFragment fragment;

    public ExportDateListener(ExportChatMessageHistoryFragment fragment, Calendar selectedDate) {
        this.selectedDate = selectedDate;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        selectedDate.set(year, month, dayOfMonth);
        ExportChatMessageHistoryFragment host = fragment;
        // Calendar.compareTo compares full instants, so time fields count too; a start of day 10
        // against an end of day 5 collapses both to the picked day.
        if (host.startDate.compareTo(host.endDate) > 0) {
            host.startDate.set(year, month, dayOfMonth);
            host.endDate.set(year, month, dayOfMonth);
        }
        host.updateDateLabels();
        host.applyFilters();
    }
}
