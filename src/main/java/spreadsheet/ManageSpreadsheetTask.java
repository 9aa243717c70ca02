/*
 * Runnable posted to the spreadsheet management layout. Action 0 switches the layout to its
 * content state; any other action shows an empty state with the no-spreadsheet-linked title and
 * message.
 */
package spreadsheet;

import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.ManageSpreadsheetBinding;

import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class ManageSpreadsheetTask implements Runnable {

    public final int action;
    public final ManageSpreadsheetFragment fragment;

    public  ManageSpreadsheetTask(ManageSpreadsheetFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ManageSpreadsheetFragment fragment = this.fragment;
        // The binding is read when the task runs, not when it is posted. If it is null by then,
        // the task does nothing.
        switch (this.action) {
            case 0:
                ManageSpreadsheetBinding binding = (ManageSpreadsheetBinding) fragment.binding;
                if (binding != null) {
                    AutoReplyConstraintLayout layout = binding.layout;
                    int i = AutoReplyConstraintLayout.DEFAULT_STATE;
                    layout.showContent(ScreenInsets.NONE);
                    return;
                }
                return;
            default:
                ManageSpreadsheetBinding binding2 = (ManageSpreadsheetBinding) fragment.binding;
                if (binding2 != null) {
                    // Unlike the add and view screens, this empty state passes a title as well as
                    // a message.
                    AutoReplyConstraintLayout.showEmpty(binding2.layout, R.drawable.ic_empty_spreadsheet, fragment.getString(R.string.no_spreadsheet_linked_title), fragment.getString(R.string.no_spreadsheet_linked_message), null, 490);
                    return;
                }
                return;
        }
    }
}
