/*
 * Runnable for the add-spreadsheet screen. Action 0 shows the layout's content; any other action
 * shows an empty state saying no spreadsheets were found.
 */
package spreadsheet;

import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.AddSpreadsheetBinding;

import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class SpreadsheetActionTask implements Runnable {

    public final int action;
    public final AddSpreadsheetFragment fragment;

    public SpreadsheetActionTask(AddSpreadsheetFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The binding is looked up at run time, not when the task is created. A null binding makes
        // the task a no-op, so the requested state is simply not applied.
        switch (this.action) {
            case 0:
                AddSpreadsheetBinding binding = (AddSpreadsheetBinding) this.fragment.binding;
                if (binding != null) {
                    AutoReplyConstraintLayout layout = binding.layout;
                    int i = AutoReplyConstraintLayout.DEFAULT_STATE;
                    layout.showContent(ScreenInsets.NONE);
                    return;
                }
                return;
            default:
                AddSpreadsheetBinding binding2 = (AddSpreadsheetBinding) this.fragment.binding;
                if (binding2 != null) {
                    AddSpreadsheetFragment fragment = this.fragment;
                    // The title argument is null, so the empty state gets only the message string
                    // and the shared empty-spreadsheet drawable.
                    AutoReplyConstraintLayout.showEmpty(binding2.layout, R.drawable.ic_empty_spreadsheet, null, fragment.getString(R.string.no_spreadsheets_found), null, 494);
                    return;
                }
                return;
        }
    }
}
