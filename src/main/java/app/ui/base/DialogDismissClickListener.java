/*
 * A click listener that dismisses its AlertDialog and then navigates to R.id.storeFragment through
 * the navigator that SqlPlaceholders.navigatorOf returns for the activity. The mode switch has two
 * branches with the same steps, so every mode value gives the same result.
 */
package app.ui.base;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.SqlPlaceholders;

import com.prilavex.autoreply.R;
import com.prilavex.autoreply.ui.MainActivity;

final public class DialogDismissClickListener implements View.OnClickListener {

    final public int mode;
    final public AlertDialog dialog;
    final public MainActivity activity;

    public DialogDismissClickListener(
            final AlertDialog dialog,
            final MainActivity activity,
            int mode
    ) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();

                // Navigation runs after dismiss, and both extra arguments are passed as null.
                SqlPlaceholders.navigatorOf(activity)
                        .navigate(R.id.storeFragment, null, null);
                return;
            default:
                this.dialog.dismiss();

                SqlPlaceholders.navigatorOf(activity)
                        .navigate(R.id.storeFragment, null, null);
                return;
        }
    }
}
