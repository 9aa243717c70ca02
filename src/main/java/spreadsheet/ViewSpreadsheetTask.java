/*
 * Runnable for the spreadsheet view screen. Action 0 switches the layout to its content; any other
 * action shows an empty state for a spreadsheet that has no rows.
 */
package spreadsheet;

import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.ViewSpreadsheetBinding;

import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class ViewSpreadsheetTask implements Runnable {

    public final int action;
    public final ViewSpreadsheetFragment fragment;

    public  ViewSpreadsheetTask(ViewSpreadsheetFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewSpreadsheetFragment fragment = this.fragment;
        // Each branch re-reads the binding at run time and returns without changing anything if it
        // is null.
        switch (this.action) {
            case 0:
                ViewSpreadsheetBinding binding = (ViewSpreadsheetBinding) fragment.binding;
                if (binding != null) {
                    AutoReplyConstraintLayout layout = binding.layout;
                    int i = AutoReplyConstraintLayout.DEFAULT_STATE;
                    layout.showContent(ScreenInsets.NONE);
                    return;
                }
                return;
            default:
                ViewSpreadsheetBinding binding2 = (ViewSpreadsheetBinding) fragment.binding;
                if (binding2 != null) {
                    // No title is given, only the no-rows message; the drawable is the same
                    // empty-spreadsheet image the other screens use.
                    AutoReplyConstraintLayout.showEmpty(binding2.layout, R.drawable.ic_empty_spreadsheet, null, fragment.getString(R.string.no_spreadsheet_rows), null, 494);
                    return;
                }
                return;
        }
    }
}
