/*
 * LiveData observer for the menu reply detail screen, with kind choosing which stream it handles.
 * Kind 0 takes a loaded MenuReplyModel into the fragment and its adapter. Kind 1 turns list load
 * results into swipe-refresh, progress, scroll and adapter updates, mostly by posting tasks to the
 * RecyclerView. Any other kind turns a Triple into navigation to one of two rule lists, then
 * clears the view model's event state. Every kind ignores a null value.
 */
package app.autoreply.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.autoreply.R;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import java.util.List;

import app.autoreply.adapters.ReplyListAdapter;
import databinding.MenuReplyDetailBinding;
import state.ReadState;
import state.SpreadsheetError;
import state.SpreadsheetSyncResult;
import app.ui.base.BaseItemAdapter;
import listtasks.ItemAdapterTask;
import listtasks.ItemListUpdateTask;
import app.ui.scroll.LoadMoreScrollListener;
import app.util2.AppUtils;

public final class MenuReplyDetailObserver implements Observer<Object> {
    /**
     * Its adapter and binding are read again on every call and may be null, so each is checked
     * before use.
     */
    public final MenuReplyDetailFragment fragment;
    public final int kind;

    public MenuReplyDetailObserver(MenuReplyDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj == null) return;
                SpreadsheetSyncResult eventState = (SpreadsheetSyncResult) obj;
                // Only a SpreadsheetError carries the model; other states leave the fragment
                // untouched.
                if ((eventState instanceof SpreadsheetError)) {
                    Object temp =
                            ((SpreadsheetError) eventState).data;
                    if (temp == null) return;
                    // data must be a MenuReplyModel here; anything else throws ClassCastException.
                    MenuReplyModel menuReply = (MenuReplyModel) temp;
                    MenuReplyDetailFragment fragment = this.fragment;
                    fragment.model = menuReply;
                    ReplyListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.menuReply = menuReply;
                        // Only the first and last rows are notified, not the whole list; with 5
                        // items that is positions 0 and 4, and with one item position 0 twice.
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
                return;
            case 1:
                if (obj == null) return;
                SpreadsheetSyncResult eventState_1 = (SpreadsheetSyncResult) obj;
                // The reset happens for every non-null value, before the state's type is checked,
                // so a state that is neither ReadState nor SpreadsheetError still resets the
                // adapter and then does nothing else.
                BaseItemAdapter baseItemAdapter =
                        this.fragment.adapter;
                if (baseItemAdapter != null) {
                    baseItemAdapter.resetState();
                }
                MenuReplyDetailFragment menuReplyDetailFragment = this.fragment;
                MenuReplyDetailBinding binding = (MenuReplyDetailBinding) menuReplyDetailFragment.binding;
                AutoReplyConstraintLayout constraintLayout = binding != null ?
                        binding.constraintLayout : null;
                String string = menuReplyDetailFragment.getString(R.string.no_menu_reply);
                RecyclerView recyclerView = (constraintLayout != null ? constraintLayout.getRecyclerView() : null);
                RecyclerView.Adapter recyclerAdapter =
                        (recyclerView != null ? recyclerView.getAdapter() : null);
                // This adapter is the one attached to the RecyclerView, kept only if it is a
                // BaseItemAdapter; otherwise the posted tasks receive null.
                BaseItemAdapter base =
                        (recyclerAdapter instanceof BaseItemAdapter) ?
                                (BaseItemAdapter) recyclerAdapter : null;
                if ((eventState_1 instanceof ReadState)) {
                    ReadState state1 = (ReadState) eventState_1;
                    // loading drives the swipe indicator; loadingMore takes priority and leaves
                    // that indicator untouched.
                    boolean z = state1.loading;
                    // While more pages load, ItemAdapterTask kind 0 is posted to the RecyclerView
                    // and pull-to-refresh is disabled.
                    if (state1.loadingMore) {
                        if (constraintLayout != null) {
                            View recyclerView2 = constraintLayout.getRecyclerView();
                            if (recyclerView2 != null) {
                                recyclerView2.post(new ItemAdapterTask(base, 0));
                            }
                        }
                        if (constraintLayout != null) {
                            com.prilavex.autoreply.widgets.SwipeRefresh swipeRefreshLayout = constraintLayout.getSwipeRefreshLayout();
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setEnabled(false);
                            }
                        }
                    } else {
                        if (constraintLayout != null) {
                            com.prilavex.autoreply.widgets.SwipeRefresh swipeRefreshLayout2 = constraintLayout.getSwipeRefreshLayout();
                            if (swipeRefreshLayout2 != null) {
                                swipeRefreshLayout2.setRefreshing(z);
                            }
                        }

                        // When neither loading nor loadingMore is set, the layout's showProgress
                        // runs and swipe is disabled; a true loading only sets the refresh
                        // indicator.
                        if (!z) {
                            if (constraintLayout != null) {
                                int i = AutoReplyConstraintLayout.companionValue;
                                constraintLayout.showProgress(u5.q_2.a);
                            }
                            if (constraintLayout != null) {
                                com.prilavex.autoreply.widgets.SwipeRefresh swipeRefreshLayout3 = constraintLayout.getSwipeRefreshLayout();
                                if (swipeRefreshLayout3 != null) {
                                    swipeRefreshLayout3.setEnabled(false);
                                }
                            }
                        }
                    }
                    return;
                }
                if ((eventState_1 instanceof SpreadsheetError)) {
                    if (constraintLayout != null) {
                        com.prilavex.autoreply.widgets.SwipeRefresh swipeRefreshLayout4 = constraintLayout.getSwipeRefreshLayout();
                        if (swipeRefreshLayout4 != null) {
                            // The refresh state is read before the reset further down, so
                            // ItemAdapterTask kind 1 is posted only when this result arrives
                            // during a pull-to-refresh.
                            boolean isRefreshing = swipeRefreshLayout4.isRefreshing();
                            if (isRefreshing) {
                                View recyclerView3 = constraintLayout.getRecyclerView();
                                if (recyclerView3 != null) {
                                    recyclerView3.post(new ItemAdapterTask(base, 1));
                                }
                            }
                        }
                    }
                    Object data = ((SpreadsheetError) eventState_1).data;
                    // A List in data becomes the new item set through ItemListUpdateTask, which
                    // also gets the empty-list icon and the no_menu_reply text; any other data,
                    // including null, marks the adapter empty immediately.
                    List menuReplies = (data instanceof List ? (List) data : null);
                    if (menuReplies != null) {
                        if (constraintLayout != null) {
                            View recyclerView4 = constraintLayout.getRecyclerView();
                            if (recyclerView4 != null) {
                                recyclerView4.post(new ItemListUpdateTask(base, menuReplies, constraintLayout, R.drawable.ic_empty_list, string));
                            }
                        }
                    } else {
                        BaseItemAdapter baseItemAdapter5 = base;
                        if (baseItemAdapter5 != null) {
                            baseItemAdapter5.setEmpty(true);
                        }
                    }
                    // Posted tasks run later on the view's message queue in posting order, so the
                    // scroll listener reset, hideProgress and swipe changes below happen before
                    // any of them.
                    if (constraintLayout != null) {
                        View view6 = constraintLayout.getRecyclerView();
                        if (view6 != null) {
                            view6.post(new GetClassRunnable(eventState_1, 0));
                        }
                    }
                    if (constraintLayout != null) {
                        LoadMoreScrollListener scrollListener = constraintLayout.getScrollListener();
                        if (scrollListener != null) {
                            scrollListener.reset();
                        }
                    }
                    if (constraintLayout != null) {
                        int i = AutoReplyConstraintLayout.companionValue;
                        constraintLayout.hideProgress(u5.q_2.a);
                    }
                    // Ends the refresh indicator and re-enables the pull-to-refresh that the
                    // loading branches disabled.
                    if (constraintLayout != null) {
                        com.prilavex.autoreply.widgets.SwipeRefresh swipeRefreshLayout5 = constraintLayout.getSwipeRefreshLayout();
                        if (swipeRefreshLayout5 != null) {
                            swipeRefreshLayout5.setRefreshing(false);
                            swipeRefreshLayout5.setEnabled(true);
                        }
                    }
                }
                return;
            default:
                if (obj == null) {
                    return;
                }
                // The value must be a kotlin Triple: first is stored as arg_menu_reply_id, second
                // as arg_root_menu_reply_id, and third chooses the destination.
                kotlin.Triple<?, ?, ?> triple = (kotlin.Triple<?, ?, ?>) obj;
                Object second = triple.getSecond();
                Object first = triple.getFirst();
                Object third = triple.getThird();
                // Unboxing throws NullPointerException if third is null; first and second must be
                // Strings or null, or the casts below throw ClassCastException.
                boolean isMenuReplyToMessage = (Boolean) third;
                Object secondObj = (Object) second;
                Object firstObj = (Object) first;
                // Both destinations receive the same two arguments; third alone picks between the
                // menuReplyToMessage and msgToMenuReply rule lists.
                if (isMenuReplyToMessage) {
                    Bundle args = new Bundle();
                    args.putString("arg_menu_reply_id", (String) firstObj);
                    args.putString("arg_root_menu_reply_id", (String) secondObj);
                    AppUtils.navigate(this.fragment, R.id.menuReplyToMessageRulesListFragment, args);
                } else {
                    Bundle args_1 = new Bundle();
                    args_1.putString("arg_menu_reply_id", (String) firstObj);
                    args_1.putString("arg_root_menu_reply_id", (String) secondObj);
                    AppUtils.navigate(this.fragment, R.id.msgToMenuReplyRulesListFragment, args_1);
                }
                // Runs after either navigation, so here the event state is cleared only once a
                // Triple has been handled.
                this.fragment.getViewModel().clearEventState();
                return;
        }
    }
}
