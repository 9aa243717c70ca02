/*
 * A dialog for picking a sync interval in minutes from six fixed choices. It checks the radio
 * button matching the stored syncIntervalMinutes preference, 360 when nothing is stored. Radio
 * group changes go to a RadioGroupCheckListener, and the Done button only cancels the dialog.
 * Preferences and the view model sit behind synchronized lazy holders that build each value on
 * first read.
 */
package com.prilavex.autoreply.ui.spreadsheet.dialog;

import app.ui.callbacks.RadioGroupCheckListener;
import app.ui.callbacks.SpreadsheetSyncLazy;

import app.ui.base.BaseBindingDialogFragment;

import android.app.Dialog;
import android.support.v4.media.session.a_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.Binding;

import com.google.android.material.button.MaterialButton;

import databinding.SpreadsheetSyncIntervalBinding;

import kotlin.Lazy;
import app.util3.LazyMode;

import app.prefs.AppPreferences;
import com.prilavex.autoreply.R;
import androidx.viewbinding.ViewBindings;

public final class SpreadsheetSyncIntervalBottomSheetDialog extends BaseBindingDialogFragment<SpreadsheetSyncIntervalBinding> implements View.OnClickListener {
    /**
     * A kotlin Lazy stored as Object and cast back at the point of use. SYNCHRONIZED mode builds
     * the value once even if several threads read it.
     */
    public final Object appPreferences;
    public final Object viewModel;

    public SpreadsheetSyncIntervalBottomSheetDialog() {
        LazyMode mode = LazyMode.SYNCHRONIZED;
        this.appPreferences = a_2.z(mode, new SpreadsheetSyncLazy(this, 0));
        this.viewModel = a_2.z(mode, new SpreadsheetSyncLazy(this, 1));
    }

    /**
     * Both listeners are attached here: this fragment handles the Done click, and a
     * RadioGroupCheckListener handles selection changes.
     */
    @Override
    public final void setupTouchListener() {
        SpreadsheetSyncIntervalBinding view = (SpreadsheetSyncIntervalBinding) viewBinding;
        if (view != null) view.btnDone.setOnClickListener(this);
        SpreadsheetSyncIntervalBinding listener = (SpreadsheetSyncIntervalBinding) viewBinding;
        // If this listener is already attached when setupClickListeners checks a button, that
        // setChecked call fires it as well.
        if (listener != null) listener.rbg.setOnCheckedChangeListener(new RadioGroupCheckListener(this, 0));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void setupClickListeners() {
        // The stored minutes are matched exactly. 15, 30, 60, 120, 360 and 720 map to their
        // buttons, and any other value is shown as six hours. For example, 45 checks rbSixHours,
        // and so does a missing preference, since it reads as 360.
        int value = ((AppPreferences) ((Lazy) appPreferences).getValue()).getPrefs().getInt("syncIntervalMinutes", 360);
        if (value == 15) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbFifteenMinutes.setChecked(true);
        } else if (value == 30) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbThirtyMinutes.setChecked(true);
        } else if (value == 60) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbOneHour.setChecked(true);
        } else if (value == 120) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbTwoHours.setChecked(true);
        } else if (value == 360) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbSixHours.setChecked(true);
        } else if (value == 720) {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbTwelveHours.setChecked(true);
        } else {
            SpreadsheetSyncIntervalBinding check = (SpreadsheetSyncIntervalBinding) viewBinding;
            if (check != null) check.rbSixHours.setChecked(true);
        }
    }

    @Override
    public final Binding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.bottom_sheet_sync_interval, parent, false);
        // id always holds the lookup in progress, so the exception names the first view missing.
        // If material_button_011b and fifteen exist but one_hour does not, it names one_hour.
        int id = R.id.material_button_011b;
        MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.material_button_011b);
        if (btn != null) {
            id = R.id.fifteen;
            RadioButton fifteen = (RadioButton) ViewBindings.findChildViewById(view, R.id.fifteen);
            if (fifteen != null) {
                id = R.id.one_hour;
                RadioButton oneHour = (RadioButton) ViewBindings.findChildViewById(view, R.id.one_hour);
                if (oneHour != null) {
                    id = R.id.six_hours;
                    RadioButton sixHours = (RadioButton) ViewBindings.findChildViewById(view, R.id.six_hours);
                    if (sixHours != null) {
                        id = R.id.thirty_minutes;
                        RadioButton thirtyMinutes = (RadioButton) ViewBindings.findChildViewById(view, R.id.thirty_minutes);
                        if (thirtyMinutes != null) {
                            id = R.id.twelve_hours;
                            RadioButton twelveHours = (RadioButton) ViewBindings.findChildViewById(view, R.id.twelve_hours);
                            if (twelveHours != null) {
                                id = R.id.two_hours;
                                RadioButton twoHours = (RadioButton) ViewBindings.findChildViewById(view, R.id.two_hours);
                                if (twoHours != null) {
                                    id = R.id.radio_group_03e9;
                                    RadioGroup rbg = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group_03e9);
                                    if (rbg != null) {
                                        // Every lookup must succeed before the binding is built,
                                        // and the root must be a LinearLayoutCompat or the cast
                                        // throws.
                                        return new SpreadsheetSyncIntervalBinding((LinearLayoutCompat) view, btn, fifteen, oneHour, sixHours, thirtyMinutes, twelveHours, twoHours, rbg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Set on btnDone, this handler only closes the dialog and writes no preference itself.
     * getDialog may be null, and then the click does nothing.
     */
    @Override
    public final void onClick(View v) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
