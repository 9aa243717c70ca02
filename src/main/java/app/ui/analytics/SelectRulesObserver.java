/*
 * Observes LiveData for the rule-selection screen, and mode decides the payload. Mode 0 takes a
 * list of rule strings, refills ruleAdapter and posts banner tasks that show the content or, for
 * an empty list, the empty-list dialog. Any other mode takes a SpreadsheetSyncResult and follows
 * the export screen's list handling. A ReadState sets the loading and swipe state. A
 * SpreadsheetError posts item updates onto the recycler, resets the load-more listener, shows
 * content and re-enables pull-to-refresh. Every non-null result in that mode ends with
 * clearResults on the view model.
 */
package app.ui.analytics;

import app.autoreply.callbacks.GetClassRunnable;

import app.autoreply.jobs.SearchViewModel;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseItemAdapter;

import com.prilavex.autoreply.ui.analytic.SelectRulesFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import kotlin.Lazy;

import databinding.FragmentSelectRulesBinding;

import java.util.List;

import listtasks.ItemAdapterTask;
import listtasks.ItemListUpdateTask;

import com.prilavex.autoreply.widgets.SwipeRefresh;

import app.ui.scroll.LoadMoreScrollListener;

import state.ReadState;
import state.SpreadsheetError;
import state.SpreadsheetSyncResult;

import app.insets.ScreenInsets;
import com.prilavex.autoreply.R;

public final class SelectRulesObserver implements Observer {
    /**
     * 0 handles rule lists; any other value handles sync results.
     */
    public final int mode;
    public final SelectRulesFragment fragment;

    public SelectRulesObserver(SelectRulesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object payload) {
        int messageMode = this.mode;
        SelectRulesFragment host = fragment;
        switch (messageMode) {
            case 0:
                if (payload != null) {
                    List<String> rules = (List<String>) payload;
                    // With a null ruleAdapter nothing is refilled and the content task is not
                    // posted.
                    BaseItemAdapter adapterList = host.ruleAdapter;
                    if (adapterList != null) {
                        adapterList.clear();
                        // The payload list goes to addAll without any copy being made here.
                        List ruleClone = rules;
                        adapterList.addAll(ruleClone);
                        FragmentSelectRulesBinding bindings = (FragmentSelectRulesBinding) host.binding;
                        View rulesLayout = bindings != null ? bindings.rulesLayout : null;
                        if (rulesLayout != null) {
                            rulesLayout.post(new SelectRulesBannerTask(host, 0));
                        }
                    }
                    // Checked even when ruleAdapter is null; it is posted after the mode-0 task,
                    // so for an empty list the dialog is applied last and stays on screen.
                    if (rules.isEmpty()) {
                        FragmentSelectRulesBinding bindings = (FragmentSelectRulesBinding) host.binding;
                        View rulesLayout = bindings != null ? bindings.rulesLayout : null;
                        if (rulesLayout != null) {
                            rulesLayout.post(new SelectRulesBannerTask(host, 1));
                        }
                    }
                }
                break;
            default:
                if (payload != null) {
                    SpreadsheetSyncResult state = (SpreadsheetSyncResult) payload;
                    FragmentSelectRulesBinding bindings = (FragmentSelectRulesBinding) host.binding;
                    AutoReplyConstraintLayout rulesLayoutView = bindings != null ? bindings.rulesLayout : null;
                    RecyclerView recyclerView = rulesLayoutView != null ? rulesLayoutView.getRecyclerView() : null;
                    RecyclerView.Adapter adapterInterface = recyclerView != null ? recyclerView.getAdapter() : null;
                    // A missing layout or recycler, or an adapter of another type, leaves
                    // adapterRef null, which is passed to the posted tasks as is.
                    BaseItemAdapter adapterRef = (BaseItemAdapter) (!(adapterInterface instanceof BaseItemAdapter) ? null : (BaseItemAdapter) adapterInterface);

                    if (state instanceof ReadState) {
                        ReadState readState = (ReadState) state;
                        boolean isRefreshing = readState.loading;
                        // loadingMore takes priority over loading: ItemAdapterTask mode 0 is
                        // posted and swipe is disabled without touching the spinner.
                        if (readState.loadingMore) {
                            if (rulesLayoutView != null) {
                                View recycler = rulesLayoutView.getRecyclerView();
                                if (recycler != null) {
                                    recycler.post(new ItemAdapterTask(adapterRef, 0));
                                }
                            }
                            if (rulesLayoutView != null) {
                                SwipeRefresh swipe = rulesLayoutView.getSwipeRefreshLayout();
                                if (swipe != null) {
                                    swipe.setEnabled(false);
                                }
                            }
                        } else {
                            // Otherwise the spinner follows the loading flag.
                            if (rulesLayoutView != null) {
                                SwipeRefresh swipe = rulesLayoutView.getSwipeRefreshLayout();
                                if (swipe != null) {
                                    swipe.setRefreshing(isRefreshing);
                                }
                            }
                            // When not loading, the layout shows its loading state, and
                            // pull-to-refresh stays disabled until a SpreadsheetError re-enables
                            // it.
                            if (!isRefreshing) {
                                if (rulesLayoutView != null) {
                                    int empty = AutoReplyConstraintLayout.DEFAULT_ID;
                                    rulesLayoutView.showLoading(ScreenInsets.EMPTY);
                                }
                                if (rulesLayoutView != null) {
                                    SwipeRefresh swipe = rulesLayoutView.getSwipeRefreshLayout();
                                    if (swipe != null) {
                                        swipe.setEnabled(false);
                                    }
                                }
                            }
                        }
            } else if (state instanceof SpreadsheetError) {
                if (rulesLayoutView != null) {
                    SwipeRefresh swipe = rulesLayoutView.getSwipeRefreshLayout();
                    // Read before the spinner is stopped further down, so ItemAdapterTask mode 1
                    // is posted only when a pull-to-refresh was still in progress.
                    if (swipe != null && swipe.refreshing) {
                        View recycler = rulesLayoutView.getRecyclerView();
                        if (recycler != null) {
                            recycler.post(new ItemAdapterTask(adapterRef, 1));
                        }
                    }
                }

                Object errorPayload = ((SpreadsheetError) state).data;
                // Data that is not a List, null included, counts as no items.
                List<?> items = errorPayload instanceof List ? (List<?>) errorPayload : null;
                if (items == null) {
                    items = null;
                }
                if (items != null) {
                    View recycler = rulesLayoutView != null ? rulesLayoutView.getRecyclerView() : null;
                    if (recycler != null) {
                        // ItemListUpdateTask gets the adapter, the items, the layout, the
                        // empty-list icon and null as its last argument; posting it first keeps it
                        // ahead of the GetClassRunnable on the recycler's queue.
                        recycler.post(new ItemListUpdateTask(adapterRef, items, rulesLayoutView, R.drawable.ic_empty_list, null));
                    }
                } else if (adapterRef != null) {
                    // Without items, the adapter's loading flag is set directly instead of through
                    // a posted task.
                    adapterRef.setLoading(true);
                }

                View stateRecycler = rulesLayoutView != null ? rulesLayoutView.getRecyclerView() : null;
                if (stateRecycler != null) {
                    stateRecycler.post(new GetClassRunnable(state, 8));
                }

                LoadMoreScrollListener scrollListener = rulesLayoutView != null ? rulesLayoutView.getScrollListener() : null;
                if (scrollListener != null) {
                    // Reset after every SpreadsheetError, with or without items.
                    scrollListener.reset();
                }

                if (rulesLayoutView != null) {
                    int emptyTabs = AutoReplyConstraintLayout.DEFAULT_ID;
                    rulesLayoutView.showContent(ScreenInsets.EMPTY);
                }

                SwipeRefresh swipe = rulesLayoutView != null ? rulesLayoutView.getSwipeRefreshLayout() : null;
                if (swipe != null) {
                    // Stopping the spinner and re-enabling swipe undoes the disabling done while
                    // loading.
                    swipe.setRefreshing(false);
                    swipe.setEnabled(true);
                }
            }

                    SearchViewModel searchViewModel = host.getViewModel();
                    // Runs for every non-null sync result, ReadState included; null payloads skip
                    // it.
                    searchViewModel.clearResults();
                }
                break;
        }
    }
}
