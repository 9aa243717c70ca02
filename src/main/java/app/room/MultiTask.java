/*
 * Runs one of four jobs chosen by kind, fed by four untyped arguments. Kind 0 runs a blocking
 * database block, kind 1 appends a page of items to a report list, and kind 2 handles a menu item.
 * Every other kind updates a view and starts an animator. Callers must pass the types that each
 * kind casts to, or run throws ClassCastException.
 */
package app.room;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import app.delegate.TaggedDelegate;
import app.ui.adapters.ReportListAdapter;

import androidx.appcompat.view.menu.MenuBuilder;

import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import di.CoroutineBuilders;
import di.PendingResult;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.l0_2;

import java.util.List;
import com.prilavex.autoreply.R;

public final class MultiTask implements Runnable {

    public final Object arg2;
    public final Object arg1;
    public final Object arg3;
    public final Object arg4;

    public final int kind;

    public MultiTask(Object arg1, Object arg2, Object arg3, Object arg4, int i) {
        this.kind = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * This constructor always sets kind 2, matching the casts in that branch.
     */
    public MultiTask(TaggedDelegate arg4, androidx.appcompat.view.menu.f_2 arg1,
            androidx.appcompat.view.menu.MenuItemImpl arg2, MenuBuilder arg3) {
        this.kind = 2;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PendingResult result = (PendingResult) arg2;
                try {
                    // The ContinuationInterceptor element is dropped from the context before the
                    // blocking run, and any throwable is handed to result instead of escaping run.
                    CoroutineBuilders.runBlocking(((CoroutineContext) arg1).minusKey(ContinuationInterceptor.Key), new NavGraph((AutoReplyDb_Impl) arg3, result, (NavControllerHolder) arg4, null));
                } catch (Throwable th) {
                    result.resumeWithError(th);
                }
                break;
            case 1:
                ReportListAdapter adapter = (ReportListAdapter) arg1;
                if (adapter != null) {
                    adapter.removeTrailingNull(false);
                }
                if (adapter != null) {
                    List list = (List) arg2;
                    adapter.items.addAll(list);
                    // The insert start is the size after appending minus the page size: 10 items
                    // after adding 3 notifies positions 7 to 9.
                    adapter.notifyItemRangeInserted(adapter.items.size() - list.size(), list.size());
                }

                AutoReplyConstraintLayout autoReplyConstraintLayout = (AutoReplyConstraintLayout) arg3;
                // A null adapter counts as zero items, so the empty state still shows. A non-null
                // arg4 replaces the default message.
                if ((adapter != null ? adapter.items.size() : 0) == 0) {
                    AutoReplyConstraintLayout.showState(autoReplyConstraintLayout, R.drawable.ic_empty_list, null, (String) arg4 != null ? (String) arg4 : autoReplyConstraintLayout.getContext().getString(R.string.no_rules_found), null, 398);
                }
                break;
            case 2:
                androidx.appcompat.view.menu.g_2 popup = (androidx.appcompat.view.menu.g_2) ((TaggedDelegate) arg4).target;
                androidx.appcompat.view.menu.MenuItemImpl item = (androidx.appcompat.view.menu.MenuItemImpl) arg2;

                androidx.appcompat.view.menu.f_2 info = (androidx.appcompat.view.menu.f_2) arg1;
                MenuBuilder menu = (MenuBuilder) arg3;

                if (info != null) {
                    // popup.z is true only for the duration of info.b.close(false).
                    popup.z = true;
                    info.b.close(false);
                    popup.z = false;
                }
                // Only an enabled item with a submenu triggers performItemAction with flag 4;
                // otherwise the task ends after the optional close.
                if (item.isEnabled() && item.hasSubMenu()) {
                    menu.performItemAction(item, 4);
                    break;
                }
                break;
            default:
                // Any kind other than 0, 1 or 2 reaches here, and the animator starts only after
                // the h call returns.
                androidx.core.view.h0_2.h((View) arg1, (l0_2) arg2, (androidx.core.view.d0_2) arg3);
                ((ValueAnimator) arg4).start();
        }
    }
}
