/*
 * Observes sync results for MenuReplyFragment and turns each one into list and refresh-indicator
 * updates. With kind 0, a ReadState toggles the swipe refresh and the loader. A SpreadsheetError
 * posts tasks to the RecyclerView that finish the refresh, load the returned list or mark the
 * adapter empty, and then paging is reset and the loader hidden. Any other kind only posts an
 * EventBus event when an error arrives. Both paths end by calling clearState on the fragment's
 * view model for every non-null value.
 */
package app.autoreply.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.autoreply.ui.menureply.MenuReplyFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.MenuReplyBinding2;
import org.greenrobot.eventbus.EventBus;
import events.RefreshStatusEvent;
import listtasks.ItemAdapterTask;
import listtasks.ItemListUpdateTask;
import app.ui.base.BaseItemAdapter;
import com.prilavex.autoreply.widgets.SwipeRefresh;

import java.util.List;
import com.prilavex.autoreply.R;

public final class MenuReplyObserver implements Observer {

    /**
     * 0 selects the list-rendering branch, and every other value selects the event-forwarding
     * branch.
     */
    public final int kind;

    public final MenuReplyFragment fragment;

    public MenuReplyObserver(MenuReplyFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    /**
     * Null values are ignored in both branches, and clearState is not called for them. A non-null
     * value that is not a SpreadsheetSyncResult makes the cast throw ClassCastException.
     */
    @Override
	public final void onChanged(Object obj) {
        RecyclerView.Adapter adapter2 = null;
            MenuReplyFragment fragment = this.fragment;
                    // kind 0 renders the list state, any other kind only forwards a refresh event
                    switch(kind) {
                        case 0:
                            if (obj != null) {
                                state.SpreadsheetSyncResult result = (state.SpreadsheetSyncResult) obj;
                                // The fragment's adapter is reset before the result type is looked
                                // at, so this happens for every non-null result.
                                BaseItemAdapter baseItemAdapter = fragment.adapter;
                                if (baseItemAdapter != null) {
                                    baseItemAdapter.reset();
                                }
                                MenuReplyBinding2 it = (MenuReplyBinding2) fragment.binding;
                                AutoReplyConstraintLayout hasShadow = null;
                                if (it != null) {
                                    hasShadow = it.layout;
                                }
                                // Empty-list message that is later handed to ItemListUpdateTask
                                // together with the empty-list icon.
                                String it2 = fragment.getString(R.string.no_menu_reply);
                                RecyclerView recyclerView = null;
                                // Each lookup is null-checked because the binding, the layout or
                                // its RecyclerView may be absent. If any of them is absent,
                                // adapter2 stays null.
                                if (hasShadow != null && (recyclerView = hasShadow.getRecyclerView()) != null) {
                                    adapter2 = recyclerView.getAdapter();
                                }
                                BaseItemAdapter itemAdapter = null;
                                // Only a BaseItemAdapter is used. Any other adapter leaves
                                // itemAdapter null, and the posted tasks then receive null.
                                if (adapter2 instanceof BaseItemAdapter) {
                                    itemAdapter = (BaseItemAdapter) adapter2;
                                }
                                // A result that is neither ReadState nor SpreadsheetError matches
                                // no inner branch and only reaches clearState.
                                if (!(result instanceof state.ReadState)) {
                                    SwipeRefresh swipeRefreshLayout;
                                    if (result instanceof state.SpreadsheetError) {
                                        // ItemAdapterTask with 1 is posted only while the swipe
                                        // refresh is still spinning when the error arrives.
                                        if (hasShadow != null && (swipeRefreshLayout = hasShadow.getSwipeRefreshLayout()) != null && swipeRefreshLayout.isRefreshing()) {
                                            RecyclerView recyclerView5 = hasShadow.getRecyclerView();
                                            if (recyclerView5 != null) {
                                                recyclerView5.post(new ItemAdapterTask(itemAdapter, 1));
                                            }
                                        }
                                        // The error's data is used only if it is a List. For
                                        // example, a String payload is treated as no list and
                                        // leads to setEmpty(true).
                                        Object value = ((state.SpreadsheetError) result).data;
                                        if (!(value instanceof List)) {
                                            value = null;
                                        }
                                        List<Object> tempList = (List<Object>) value;
                                        if (tempList != null) {
                                            List<Object> tempList2 = tempList;
                                            if (hasShadow != null) {
                                                String it8 = it2;
                                                RecyclerView recyclerView6 = hasShadow.getRecyclerView();
                                                if (recyclerView6 != null) {
                                                    // Posting queues the update on the RecyclerView's
                                                    // message queue instead of running it inside the
                                                    // observer call. The update carries the empty-list
                                                    // icon and message along with the list and layout.
                                                    recyclerView6.post(new ItemListUpdateTask(itemAdapter, tempList2, hasShadow, R.drawable.ic_empty_list, it8));
                                                }
                                            }
                                        } else if (itemAdapter != null) {
                                            // With no list, the adapter is flagged empty at once
                                            // instead of through a posted task.
                                            itemAdapter.setEmpty(true);
                                        }
                                        if (hasShadow != null) {
                                            RecyclerView recyclerView7 = hasShadow.getRecyclerView();
                                            if (recyclerView7 != null) {
                                                // Posts on the same view run in order, so this task
                                                // runs after the list update queued above.
                                                recyclerView7.post(new GetClassRunnable(result, 1));
                                            }
                                        }
                                        if (hasShadow != null) {
                                            app.ui.scroll.LoadMoreScrollListener scrollListener = hasShadow.getScrollListener();
                                            if (scrollListener != null) {
                                                // The scroll listener's paging state is reset after
                                                // every error result.
                                                scrollListener.reset();
                                            }
                                        }
                                        if (hasShadow != null) {
                                            hasShadow.hideLoader(kotlin.Unit.INSTANCE);
                                        }
                                        // This is the only place that re-enables pull-to-refresh
                                        // after the ReadState paths have disabled it.
                                        if (hasShadow != null && (swipeRefreshLayout = hasShadow.getSwipeRefreshLayout()) != null) {
                                            swipeRefreshLayout.setRefreshing(false);
                                            swipeRefreshLayout.setEnabled(true);
                                        }
                                    }
                                } else {
                                    // loadingMore takes precedence over loading. When it is set,
                                    // the refresh spinner is left untouched.
                                    boolean refreshing = ((state.ReadState) result).loading;
                                    if (((state.ReadState) result).loadingMore) {
                                        if (hasShadow != null) {
                                            RecyclerView recyclerView2 = hasShadow.getRecyclerView();
                                            if (recyclerView2 != null) {
                                                // While more items load, ItemAdapterTask with 0 is
                                                // posted and pull-to-refresh is disabled.
                                                recyclerView2.post(new ItemAdapterTask(itemAdapter, 0));
                                            }
                                        }
                                        SwipeRefresh swipeRefreshLayout2 = hasShadow == null ? null : hasShadow.getSwipeRefreshLayout();
                                        if (swipeRefreshLayout2 != null) {
                                            swipeRefreshLayout2.setEnabled(false);
                                        }

                                    } else {
                                        SwipeRefresh swipeRefreshLayout3 = hasShadow == null ? null : hasShadow.getSwipeRefreshLayout();
                                        if (swipeRefreshLayout3 != null) {
                                            // The spinner mirrors loading. For example, loading
                                            // false and loadingMore false turn the spinner off,
                                            // show the loader and disable swipe. Loading true only
                                            // turns the spinner on.
                                            swipeRefreshLayout3.setRefreshing(refreshing);
                                        }
                                        if (!refreshing) {
                                            if (hasShadow != null) {
                                                hasShadow.showLoader(kotlin.Unit.INSTANCE);
                                            }
                                            SwipeRefresh swipeRefreshLayout4 = hasShadow == null ? null : hasShadow.getSwipeRefreshLayout();
                                            if (swipeRefreshLayout4 != null) {
                                                swipeRefreshLayout4.setEnabled(false);
                                            }
                                        }
                                    }
                                }
                                // Cleared for every non-null result, including types that neither
                                // inner branch handles.
                                fragment.getViewModel().clearState();
                            }
                            return;

                        default:
                            if (obj != null) {
                                // Only a SpreadsheetError posts the refreshRuleWeb event, but
                                // every non-null value is still cleared.
                                if ((state.SpreadsheetSyncResult) obj instanceof state.SpreadsheetError) {
                                    EventBus.getDefault().post(new RefreshStatusEvent("refreshRuleWeb"));
                                }
                                fragment.getViewModel().clearState();
                            }
                            return;
                    }

	}
}
