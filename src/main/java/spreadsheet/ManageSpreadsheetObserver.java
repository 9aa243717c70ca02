/*
 * Handles two kinds of observed data for the spreadsheet management screen, chosen by the action
 * code. Action 0 receives the linked spreadsheet list, and any other code receives a sync result.
 * The list updates a stored flag and the fragment's adapter. Screen-state changes are posted to
 * the fragment's layout, so they run later on its message queue. Null values are ignored in both
 * cases.
 */
package spreadsheet;

import androidx.lifecycle.Observer;

import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.ManageSpreadsheetBinding;

import app.tasks.TaskRunnable;
import app.ui.base.BaseItemAdapter;

import state.SpreadsheetError;
import state.SpreadsheetMessageError;
import state.SpreadsheetSyncResult;

import java.util.List;
import com.prilavex.autoreply.R;

public final class ManageSpreadsheetObserver implements Observer {

    /**
     * 0 selects list handling; any other value selects sync-result handling.
     */
    public final int action;
    public final ManageSpreadsheetFragment fragment;

    public ManageSpreadsheetObserver(ManageSpreadsheetFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {

            case 0:
                if (obj != null) {
                    List spreadSheetModelList = (List) obj;
                    ManageSpreadsheetFragment fragment = this.fragment;
                    // Auto-sync can be turned on only while a spreadsheet is linked.
                    fragment.settings().getPrefs().edit().putBoolean("isSpreadsheetLinked", !spreadSheetModelList.isEmpty()).apply();
                    // clear followed by addAll replaces the previous list instead of appending to
                    // it; with no adapter, this step and the content post are skipped.
                    BaseItemAdapter callbackHandler = fragment.syncCallback;
                    if (callbackHandler != null) {
                        callbackHandler.clear();
                        callbackHandler.addAll(spreadSheetModelList);
                        ManageSpreadsheetBinding binding = (ManageSpreadsheetBinding) fragment.binding;
                        if (binding != null) {
                            binding.layout.post(new ManageSpreadsheetTask(fragment, 0));
                        }
                    }
                    // For an empty list both tasks can be posted, and posted runnables run in
                    // order, so the empty state (task 1) is applied after the content state (task
                    // 0). Example: an empty list with an adapter and binding posts task 0 and then
                    // task 1, and the screen ends on the empty message; a list of two posts only
                    // task 0.
                    if (spreadSheetModelList.isEmpty()) {
                        ManageSpreadsheetBinding binding2 = (ManageSpreadsheetBinding) fragment.binding;
                        if (binding2 != null) {
                            binding2.layout.post(new ManageSpreadsheetTask(fragment, 1));
                        }
                    }
                }
                return;

            default:
                if (obj != null) {
                    SpreadsheetSyncResult n = (SpreadsheetSyncResult) obj;
                    // A SpreadsheetError result shows the synced string in green right away,
                    // without posting. A SpreadsheetMessageError with a non-null message posts a
                    // TaskRunnable that carries that text. Any other result type does nothing.
                    if (n instanceof SpreadsheetError) {
                        ManageSpreadsheetBinding binding3 = (ManageSpreadsheetBinding) this.fragment.binding;
                        if (binding3 != null) {
                            AutoReplyConstraintLayout.showMessage(binding3.layout, this.fragment.getString(R.string.spreadsheet_synced), false, R.color.green, 6);
                        }
                    } else if (n instanceof SpreadsheetMessageError) {
                        String str = ((SpreadsheetMessageError) n).message;
                        if (str != null) {
                            ManageSpreadsheetBinding binding4 = (ManageSpreadsheetBinding) this.fragment.binding;
                            if (binding4 != null) {
                                binding4.layout.post(new TaskRunnable(this.fragment, 11, str, false));
                            }
                        }
                    }
                }
                return;
        }
    }
}
