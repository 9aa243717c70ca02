/*
 * A screen that reports whether the app's NotificationService is enabled as a notification
 * listener and links to the settings for it. On each resume it reads the secure setting
 * enabled_notification_listeners. If that value contains the service's class name, the switch is
 * checked and the settings button shown; otherwise the switch is unchecked and the button hidden.
 * When the screen opens, the title slides in from the left and the text and switch slide in from
 * the right.
 */
package com.prilavex.autoreply.ui.permission;

import app.autoreply.adapters.CompoundCheckListener;

import app.notification.ClickHandler;

import app.text.StringUtils;

import app.ui.base.AdHostOwner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.provider.Settings;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.Binding;

import app.util2.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prilavex.autoreply.notification.NotificationService;

import databinding.PermissionActivityBinding;
import com.prilavex.autoreply.R;
import androidx.viewbinding.ViewBindings;

public final class PermissionActivity extends AdHostOwner {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Switch changes go to a CompoundCheckListener and settings taps to a ClickHandler, both
     * holding this activity.
     */
    @Override
    public final void setupListeners() {
        ((PermissionActivityBinding) getBinding()).switchOnOff.setOnCheckedChangeListener(new CompoundCheckListener(this, 1));
        ((PermissionActivityBinding) getBinding()).btnSettings.setOnClickListener(new ClickHandler(this, 0));
    }

    /**
     * Nothing is needed here because onResume sets the state.
     */
    @Override
    public final void onBindingReady() {
    }

    /**
     * Each view starts one full screen width off screen. On a 1080 px display the title starts at
     * -1080 and the other two at +1080.
     */
    @Override
    public final void startEntryAnimation() {
        ((PermissionActivityBinding) getBinding()).tvAppName.setTranslationX(-AppUtils.getSystemDisplayMetrics().widthPixels);
        ((PermissionActivityBinding) getBinding()).textView3.setTranslationX(AppUtils.getSystemDisplayMetrics().widthPixels);
        ((PermissionActivityBinding) getBinding()).switchOnOff.setTranslationX(AppUtils.getSystemDisplayMetrics().widthPixels);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000L);

        AppCompatTextView textViewTitle = ((PermissionActivityBinding) getBinding()).tvAppName;
        Property propX = View.TRANSLATION_X;
        // Each animator gets only an end value of 0, so it animates from the offset set above back
        // to the view's laid-out position.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(textViewTitle, propX, new float[]{0f}),
                ObjectAnimator.ofFloat(((PermissionActivityBinding) getBinding()).textView3, propX, new float[]{0f}),
                ObjectAnimator.ofFloat(((PermissionActivityBinding) getBinding()).switchOnOff, propX, new float[]{0f})
        );
        // Over 1000 ms, set on the whole set, the three views move in step and ease in and out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public final Binding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // id tracks the lookup in progress, so the exception names the first missing view, for
        // example switch_on_off when btn_settings exists but the switch does not.
        int id = R.id.btn_settings;
        FloatingActionButton btnSettings = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_settings);
        if (btnSettings != null) {
            id = R.id.switch_on_off;
            SwitchMaterial switchOnOff = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch_on_off);
            if (switchOnOff != null) {
                id = R.id.text_view3;
                AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_view3);
                if (textView3 != null) {
                    id = R.id.tv_app_name;
                    AppCompatTextView tvAppName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_app_name);
                    if (tvAppName != null) {
                        // The root must be a ConstraintLayout or the cast fails.
                        return new PermissionActivityBinding((ConstraintLayout) view, btnSettings, switchOnOff, textView3, tvAppName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The setting is a colon-separated list of component names and may be null when none are
        // enabled. Checking on every resume picks up a change the user made in system settings.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        // setChecked fires the switch's OnCheckedChangeListener when the state changes, so this
        // update also reaches the CompoundCheckListener.
        if (enabledListeners != null && StringUtils.contains(enabledListeners, NotificationService.class.getName().toString(), false)) {
            ((PermissionActivityBinding) getBinding()).btnSettings.show();
            ((PermissionActivityBinding) getBinding()).switchOnOff.setChecked(true);
        } else {
            ((PermissionActivityBinding) getBinding()).btnSettings.hide();
            ((PermissionActivityBinding) getBinding()).switchOnOff.setChecked(false);
        }
    }
}
