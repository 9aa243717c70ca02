/*
 * Runnable posted by SelectRulesObserver onto the rules layout. Mode 0 shows the layout's content
 * state, and any other mode shows an empty-list dialog with the no-rules text and icon. The
 * binding is read at run time, so a null binding makes the task do nothing.
 */
package app.ui.analytics;

import com.prilavex.autoreply.ui.analytic.SelectRulesFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.FragmentSelectRulesBinding;

import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class SelectRulesBannerTask implements Runnable {
    /**
     * Zero means content; any other value means the empty-list dialog.
     */
    public final int mode;
    public final SelectRulesFragment fragment;

    public SelectRulesBannerTask(SelectRulesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int screenMode = mode;
        SelectRulesFragment self = fragment;

        switch (screenMode) {
            case 0:
                FragmentSelectRulesBinding binding = (FragmentSelectRulesBinding) self.binding;
                AutoReplyConstraintLayout layout = binding != null ? binding.rulesLayout : null;
                if (layout != null) {
                    int emptyId = AutoReplyConstraintLayout.DEFAULT_ID;
                    layout.showContent(ScreenInsets.EMPTY);
                }
                break;
            default:
                FragmentSelectRulesBinding controlBinding = (FragmentSelectRulesBinding) self.binding;
                AutoReplyConstraintLayout controlLayout = controlBinding != null ? controlBinding.rulesLayout : null;
                if (controlLayout != null) {
                    // The text is resolved when the task runs, which requires the fragment to
                    // still be attached.
                    String emptyText = self.getString(R.string.no_rules_found);
                    // 494 is the mask of arguments left at their defaults
                    AutoReplyConstraintLayout.showDialog(controlLayout, R.drawable.ic_empty_list, null, emptyText, null, 494);
                }
                break;
        }
    }
}
