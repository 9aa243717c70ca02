/*
 * Switches the analytics screen's content layout between its loading and content states from the
 * layout's message queue. AnalyticsObserver posts it to that layout with mode 0 when a ReadState
 * arrives and with mode 1 once chart data has been applied. Both states receive a list holding
 * only the tab layout's id.
 */
package app.ui.analytics;

import com.prilavex.autoreply.R;
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.FragmentAnalyticsBinding;

import utils.IdUtils;

public final class AnalyticsBannerTask implements Runnable {
    /**
     * Zero selects the loading state; any other value selects content.
     */
    public final int mode;
    public final MessageAnalyticsFragment fragment;

    public AnalyticsBannerTask(MessageAnalyticsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int type = this.mode;
        MessageAnalyticsFragment self = this.fragment;

        if (type != 0) {
            // The binding is read when the task runs, not when it was posted, so if the binding
            // has been cleared in between, the run changes nothing.
            FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
            AutoReplyConstraintLayout container = binding != null ? binding.contentLayout : null;
            if (container != null) {
                container.showContent(IdUtils.toIdList(
                        Integer.valueOf(R.id.tabLayout)
                ));
            }
        } else {
            FragmentAnalyticsBinding binding = (FragmentAnalyticsBinding) self.binding;
            AutoReplyConstraintLayout container = binding != null ? binding.contentLayout : null;
            if (container != null) {
                container.showLoading(IdUtils.toIdList(
                        Integer.valueOf(R.id.tabLayout)
                ));
            }
        }
    }
}
