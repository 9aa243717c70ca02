/*
 * Updates the tags layout of a TagsFragment as a Runnable chosen by kind. Kind 0 switches the
 * layout to its content. Any other kind shows the empty state with the no-tags message and the
 * empty-status icon. Both branches do nothing when the fragment's binding is null.
 */
package app.tags;

import com.prilavex.autoreply.ui.tags.TagsFragment;
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout;

import databinding.TagsBinding;
import com.prilavex.autoreply.R;

public final class TagsTask implements Runnable {
    public final int kind;
    public final TagsFragment fragment;

    public TagsTask(TagsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TagsFragment tagsFragment = this.fragment;
        switch (i) {
            case 0:
                // The binding is read when the task runs, not when it is built, so the null check
                // reflects the fragment at run time.
                TagsBinding tagsBinding = (TagsBinding)tagsFragment.binding;
                if (tagsBinding != null) {
                    AutoReplyConstraintLayout autoReplyConstraintLayout = tagsBinding.tagsLayout;
                    int defaultState = AutoReplyConstraintLayout.defaultState;
                    autoReplyConstraintLayout.showContent();
                    return;
                }
                return;
            default:
                TagsBinding tagsBinding2 = (TagsBinding)tagsFragment.binding;
                if (tagsBinding2 != null) {
                    String message = tagsFragment.getString(R.string.no_tags);
                    AutoReplyConstraintLayout.showState(tagsBinding2.tagsLayout, R.drawable.ic_empty_status, null, message, null, 494);
                }
        }
    }
}
