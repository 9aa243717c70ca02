/*
 * Dialog click listener whose kind picks both the owner's type and the action. Kinds 0 to 2 send a
 * back press through the owning fragment's activity, 3 calls into G6.d_2 with the spreadsheet
 * fragment, 4 dismisses a bottom sheet's dialog, 5 finishes the rule editor activity, and any
 * other kind saves a language choice and restarts MainActivity. The owner is stored untyped and
 * cast only in onClick, so a mismatched owner and kind fails with ClassCastException at click
 * time.
 */
package app.autoreply.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prilavex.autoreply.ui.AddEditRuleActivity;
import com.prilavex.autoreply.ui.MainActivity;
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment;
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment;
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment;
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment;
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its expected type depends on kind and is checked only by the cast when a click arrives.
     */
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // empty catch turns that, and any exception from the back press, into a silent no-op.
            case 0: {
                Fragment fragment = (CreateMenuReplyFragment) this.owner;
                try {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception localException) {
                }
                return;
            }
            // Same guarded back press as kind 0, for the sub-menu fragment.
            case 1: {
                Fragment fragment = (CreateSubMenuReplyFragment) this.owner;
                try {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception localException) {
                }
                return;
            }
            case 2: {
                Fragment fragment = (MenuConfigFragment) this.owner;
                try {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception localException) {
                }
                return;
            }
            case 3:
                G6.d_2.i((AddSpreadsheetFragment) this.owner).d();
                return;
            case 4: {
                // getDialog can return null, so dismiss runs only on a present dialog.
                Dialog dialog4 = ((CreateSpreadsheetBottomSheetDialog) this.owner).getDialog();
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                return;
            }
            case 5: {
                Activity activity = (AddEditRuleActivity) this.owner;
                try {
                    activity.finish();
                } catch (Exception localException) {
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner;
                // which is the clicked item's position and is saved unchanged as the appLanguage
                // preference; apply writes asynchronously, and the restart below does not wait for
                // it.
                activity.getPrefs().getPreferences().edit().putInt("appLanguage", which).apply();
                dialog.dismiss();
                // Restart the main screen so the new language is applied.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(335577088);
                activity.startActivity(intent);
                // Finishing after startActivity closes this instance, so only the restarted screen
                // remains.
                activity.finish();
                return;
            }
        }
    }
}
