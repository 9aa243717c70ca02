/*
 * Runnable that passes a stored boolean to one call chosen by kind. Kinds 0 and 1 set the enable
 * switch of a menu reply or rules fragment to flag, and do nothing when the binding or switch is
 * null at run time. Kinds 2 to 5 and any other value forward target and flag to static library
 * methods; kind 3 does this by method name through LibraryCalls.callStatic.
 */
package app.autoreply.callbacks;

import app.util.LibraryCalls;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.applovin.impl.y3_2;
import com.google.android.material.internal.ViewUtils;
import com.inmobi.media.V8;
import com.inmobi.media.ab;
import com.inmobi.media.t4_2;
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment;
import com.prilavex.autoreply.ui.rules.RulesFragment;

import databinding.RulesBinding;
import databinding.MenuReplyBinding2;

public final class SwitchCheckRunner implements Runnable {
    /**
     * Passed to every call; for kinds 0 and 1 it is the new checked state.
     */
    public final boolean flag;
    /**
     * Its required type depends on kind, and the cast in run throws ClassCastException on a
     * mismatch.
     */
    public final Object target;
    public final int kind;

    /**
     * Unlike ConstraintRunnable and GetClassRunnable, kind comes first in the argument list.
     */
    public SwitchCheckRunner(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                t4_2.a((t4_2) this.target, null, this.flag);
                return;
            case 5:
                ab.a((Context) this.target, this.flag);
                return;
            case 4:
                V8.B((V8) this.target, this.flag);
                return;
            case 3:
                LibraryCalls.callStatic(ViewUtils.class, "a", (View) this.target, this.flag);
                return;
            case 2:
                y3_2.j((y3_2) this.target, this.flag);
                return;
            case 1: {
                RulesBinding binding = (RulesBinding) ((RulesFragment) this.target).binding;
                if (binding == null) {
                    return;
                }
                SwitchCompat switchCompat3 = binding.enableSwitch;
                if (switchCompat3 == null) {
                    return;
                }
                // SwitchCompat's setChecked notifies its checked-change listener when the state
                // actually changes, so any listener on the switch also runs.
                switchCompat3.setChecked(this.flag);
                return;
            }
            case 0: {
                MenuReplyBinding2 binding2 = (MenuReplyBinding2) ((MenuReplyFragment) this.target).binding;
                if (binding2 == null) {
                    return;
                }
                SwitchCompat switchCompat2 = binding2.enableSwitch;
                if (switchCompat2 == null) {
                    return;
                }
                switchCompat2.setChecked(this.flag);
                return;
            }
        }
    }
}
