/*
 * Date-picker callback for the analytics screen that stores the picked day in the fragment's
 * calendar, then refreshes the date label and reloads analytics.
 */
package app.ui.analytics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment;

public final class AnalyticsDateListener implements DatePickerDialog.OnDateSetListener {
    public final MessageAnalyticsFragment fragment;

    public AnalyticsDateListener(MessageAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        MessageAnalyticsFragment targetFragment = fragment;
        // The month is zero-based in both DatePickerDialog and Calendar, so it is passed on
        // unchanged.
        targetFragment.calendar.set(year, month, dayOfMonth);
        targetFragment.updateDateLabel();
        targetFragment.loadAnalytics();
    }
}
