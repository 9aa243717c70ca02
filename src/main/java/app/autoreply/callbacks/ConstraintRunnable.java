/*
 * Runnable that shows or hides progress on a menu configuration fragment's constraint layout,
 * chosen by kind: kinds 0 and 2 call hideProgress, and kind 1 or any other value calls
 * showProgress. The binding is read when run executes, not when the runnable is built, so nothing
 * happens once the binding is null.
 */
package app.autoreply.callbacks;

import com.prilavex.autoreply.ui.menureply.MenuConfigFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.MenuConfigBinding;

public final class ConstraintRunnable implements Runnable {
    /**
     * Selects the branch in run; values other than 0, 1 and 2 behave like kind 1.
     */
    public final int kind;
    /**
     * Only its binding field is read, and it is read again each time run executes.
     */
    public final MenuConfigFragment fragment;

    public ConstraintRunnable(MenuConfigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Every branch casts the fragment's binding to MenuConfigBinding, skips all work when it
        // is null, and passes the same u5.q_2.a argument; only the show or hide call differs.
        switch (this.kind) {
            default:
                MenuConfigBinding binding4 = (MenuConfigBinding) this.fragment.binding;
                if (binding4 != null) {
                    AutoReplyConstraintLayout constraintLayout = binding4.constraintLayout;
                    int i = AutoReplyConstraintLayout.companionValue;
                    constraintLayout.showProgress(u5.q_2.a);
                }
                return;
            case 2:
                MenuConfigBinding binding3 = (MenuConfigBinding) this.fragment.binding;
                if (binding3 != null) {
                    AutoReplyConstraintLayout constraintLayout = binding3.constraintLayout;
                    int i = AutoReplyConstraintLayout.companionValue;
                    constraintLayout.hideProgress(u5.q_2.a);
                }
                return;
            case 1:
                MenuConfigBinding binding2 = (MenuConfigBinding) this.fragment.binding;
                if (binding2 != null) {
                    AutoReplyConstraintLayout constraintLayout = binding2.constraintLayout;
                    int i = AutoReplyConstraintLayout.companionValue;
                    constraintLayout.showProgress(u5.q_2.a);
                }
                return;
            case 0:
                MenuConfigBinding binding = (MenuConfigBinding) this.fragment.binding;
                if (binding != null) {
                    AutoReplyConstraintLayout constraintLayout = binding.constraintLayout;
                    int i = AutoReplyConstraintLayout.companionValue;
                    constraintLayout.hideProgress(u5.q_2.a);
                }
                return;
        }
    }
}
