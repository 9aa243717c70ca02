/*
 * Observes export-screen LiveData, and mode decides the job. Mode 0 drives the history list from
 * sync results. A ReadState toggles the loading and swipe-refresh state. A SpreadsheetError
 * carries the loaded entries, which reach the list through tasks posted on the recycler; then the
 * load-more listener is reset, content is shown and pull-to-refresh is re-enabled. Any other mode
 * turns a SpreadsheetError's list into CSV text in keyword and launches resultLauncher with a
 * timestamped file name. It then resets the view model's resultData and errorData for any non-null
 * result.
 */
package app.ui.analytics;

import app.ui.adapters.ReportListAdapter;

import app.util2.AppUtils;

import listtasks.ReportAdapterTask;

import com.prilavex.autoreply.widgets.SwipeRefresh;

import app.room.MultiTask;

import app.ui.scroll.LoadMoreScrollListener;

import state.ReadState;
import state.SpreadsheetError;
import state.SpreadsheetSyncResult;

import app.autoreply.callbacks.GetClassRunnable;

import app.autoreply.jobs.ExportViewModel;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.FragmentExportBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.CollectionUtils;
import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class ExportHistoryObserver implements Observer {
    /**
     * 0 handles list-loading results; any other value handles export results.
     */
    public final int mode;
    public final ExportChatMessageHistoryFragment fragment;

    public ExportHistoryObserver(ExportChatMessageHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object payload) {
        int messageMode = this.mode;
        ExportChatMessageHistoryFragment self = this.fragment;
        switch (messageMode) {
            case 0:
                if (payload != null) {
                    SpreadsheetSyncResult result = (SpreadsheetSyncResult) payload;
                    FragmentExportBinding bindings = (FragmentExportBinding) self.binding;
                    AutoReplyConstraintLayout layout = bindings != null ? bindings.contentLayout : null;
                    // Resolved up front for MultiTask; getString requires the fragment to be
                    // attached.
                    String noConversationDescription = self.getString(R.string.no_conversation_history);

                    RecyclerView historyList = layout != null ? layout.getRecyclerView() : null;
                    RecyclerView.Adapter recyclerAdapter = historyList != null ? historyList.getAdapter() : null;
                    // Any other adapter type, or a missing layout or recycler, leaves adapter
                    // null, and null is handed to the posted tasks as is.
                    ReportListAdapter adapter = recyclerAdapter instanceof ReportListAdapter ? (ReportListAdapter) recyclerAdapter : null;

                    if (result instanceof ReadState) {
                        ReadState state = (ReadState) result;
                        boolean refreshing = state.loading;
                        // loadingMore takes priority over loading: ReportAdapterTask mode 0 is
                        // posted and swipe is disabled, while the spinner is left as it was.
                        if (state.loadingMore) {
                            if (layout != null) {
                                RecyclerView rv = layout.getRecyclerView();
                                if (rv != null) {
                                    rv.post(new ReportAdapterTask(adapter, 0));
                                }
                            }
                            if (layout != null) {
                                SwipeRefresh refreshView = layout.getSwipeRefreshLayout();
                                if (refreshView != null) refreshView.setEnabled(false);
                            }
                        } else {
                            // Otherwise the spinner follows the loading flag.
                            if (layout != null) {
                                SwipeRefresh refreshView = layout.getSwipeRefreshLayout();
                                if (refreshView != null) refreshView.setRefreshing(refreshing);
                            }
                            // When not loading, the layout shows its loading state with
                            // ScreenInsets.EMPTY, and pull-to-refresh stays disabled until a
                            // SpreadsheetError re-enables it.
                            if (!refreshing) {
                                if (layout != null) {
                                    int noItems = AutoReplyConstraintLayout.DEFAULT_ID;
                                    layout.showLoading(ScreenInsets.EMPTY);
                                }
                                if (layout != null) {
                                    SwipeRefresh refreshView = layout.getSwipeRefreshLayout();
                                    if (refreshView != null) refreshView.setEnabled(false);
                                }
                            }
                        }
                    } else if (result instanceof SpreadsheetError) {
                        SwipeRefresh refreshView = layout != null ? layout.getSwipeRefreshLayout() : null;
                        // Checked before the spinner is stopped further down, so ReportAdapterTask
                        // mode 1 is posted only when a pull-to-refresh was still in progress.
                        if (refreshView != null && refreshView.refreshing) {
                            RecyclerView rv = layout.getRecyclerView();
                            if (rv != null) {
                                rv.post(new ReportAdapterTask(adapter, 1));
                            }
                        }

                        Object errorData = ((SpreadsheetError) result).data;
                        // Data that is not a List, null included, counts as no entries.
                        List entries = errorData instanceof List ? (List) errorData : null;
                        if (entries == null) {
                            entries = null;
                        }
                        if (entries != null) {
                            RecyclerView rv = layout != null ? layout.getRecyclerView() : null;
                            if (rv != null) {
                                // Tasks posted to the same recycler run in posting order, so this
                                // list update runs before the GetClassRunnable posted next.
                                rv.post(new MultiTask(adapter, entries, layout, noConversationDescription, 1));
                            }
                        } else if (adapter != null) {
                            // Without entries the adapter is updated directly, not through a
                            // posted task.
                            adapter.removeTrailingNull(true);
                        }

                        RecyclerView rv = layout != null ? layout.getRecyclerView() : null;
                        if (rv != null) {
                            rv.post(new GetClassRunnable(result, 6));
                        }

                        LoadMoreScrollListener scrollListener = layout != null ? layout.getScrollListener() : null;
                        if (scrollListener != null) {
                            // Reset after every SpreadsheetError, whether or not entries were
                            // present.
                            scrollListener.reset();
                        }

                        if (layout != null) {
                            int noTabs = AutoReplyConstraintLayout.DEFAULT_ID;
                            layout.showContent(ScreenInsets.EMPTY);
                        }

                        SwipeRefresh doneRefreshView = layout != null ? layout.getSwipeRefreshLayout() : null;
                        if (doneRefreshView != null) {
                            // Stopping the spinner and re-enabling swipe undoes the disabling done
                            // while loading.
                            doneRefreshView.setRefreshing(false);
                            doneRefreshView.setEnabled(true);
                        }
                    }
                }
                break;
            default:
                if (payload != null) {
                    SpreadsheetSyncResult result = (SpreadsheetSyncResult) payload;
                    if (result instanceof SpreadsheetError) {
                        // Null data skips the export but still resets both view model outputs.
                        List entries = (List) ((SpreadsheetError) result).data;
                        if (entries != null) {
                            ArrayList<String> sink = new ArrayList<>();
                            CollectionUtils.copyInto(entries, sink);
                            // keyword keeps the CSV text, and the launcher receives only the
                            // suggested file name.
                            self.keyword = AppUtils.toCsv(sink);
                            // hh is the 12-hour hour field and Locale.ENGLISH fixes the formatting
                            // locale, giving names shaped like
                            // chat_history_report_DD_MM_YYYY_hh_mm_ss.csv.
                            DateFormat formatter = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss", Locale.ENGLISH);
                            String filename = "chat_history_report_" + formatter.format(new Date()) + ".csv";
                            self.resultLauncher.launch(filename);
                        }
                    }
                    ExportViewModel host = self.getViewModel();
                    // Posting null clears both outputs for any non-null result, including results
                    // that are not errors.
                    host.resultData.postValue(null);
                    host.errorData.postValue(null);
                }
                break;
        }
    }
}
