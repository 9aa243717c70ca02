/*
 * Bundles an item adapter, an auto-reply layout and a completion callback with the list's layout
 * manager, keeping that manager only when it is a LinearLayoutManager, and switches the inherited
 * enabled flag on.
 */
package app.autoreply.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseItemAdapter;
import app.ui.callback.CompletionHandler;

import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

public final class AutoReplyLayoutHelper extends NavDestinationFilter {
    public final BaseItemAdapter controller;
    public final AutoReplyConstraintLayout layout;
    public final CompletionHandler listener;

    public AutoReplyLayoutHelper(
            BaseItemAdapter baseItemAdapter
            , AutoReplyConstraintLayout autoReplyConstraintLayout
            , CompletionHandler completionHandler
            , RecyclerView.LayoutManager layoutManager
    ) {
        this.controller = baseItemAdapter;
        this.layout = autoReplyConstraintLayout;
        this.listener = completionHandler;
        // A GridLayoutManager passes this check because it extends LinearLayoutManager; a
        // StaggeredGridLayoutManager or null leaves the field null, so code reading it must allow
        // for null.
        linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        enabled = true;
    }
}
