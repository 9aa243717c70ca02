/*
 * One click listener class that serves two unrelated targets, with mode deciding how the three
 * Object fields are cast in onClick. Mode 0 logs an event through the activity's analytics, then
 * dismisses the dialog and runs the callback. Every other mode passes owner, dialog and callback,
 * as u1_2, Activity and k_2, to the static u1_2.X, together with the clicked view.
 */
package app.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import logging.RequestLogger;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.u1_2;
import com.prilavex.autoreply.ui.MainActivity;

final public class RewardAdClickListener implements View.OnClickListener {

    final public int mode;
    /**
     * These fields are typed Object because their meaning depends on mode; if the mode and the
     * objects stored here disagree, onClick throws ClassCastException.
     */
    final public Object owner;
    final public Object dialog;
    final public Object callback;

    public RewardAdClickListener(
            final Object owner,
            int mode,
            final Object dialog,
            final Object callback
    ) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            // Mode 0 expects a MainActivity, an AlertDialog and a Function0. It logs the event, dismisses
            // the dialog and then runs the callback.
            case 0: {
                final var activity =
                        (MainActivity) this.owner;

                final var dialog =
                        (AlertDialog) this.dialog;

                final var callback =
                        (kotlin.jvm.functions.Function0<?>) this.callback;

                // Logging comes before dismiss and the callback, so the event is recorded even if
                // the callback throws.
                RequestLogger
                        .log(activity.getAnalytics(), "Watch Reward ad");

                dialog.dismiss();
                callback.invoke();

                break;
            }
            default: {
                u1_2.X(
                        (u1_2) this.owner,
                        (Activity) this.dialog,
                        (k_2) this.callback,
                        v
                );

                break;
            }
        }
    }
}
