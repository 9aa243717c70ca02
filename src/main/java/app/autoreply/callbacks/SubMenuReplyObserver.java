/*
 * LiveData observer for the sub-menu reply editor, with two behaviours chosen by kind. Kind 0
 * copies a loaded MenuReplyModel's title and message into the editor's views, then clears the view
 * model's event state. Any other kind passes the fragment's activity, the value 10 and its result
 * callback to the fragment's result handler whenever a SpreadsheetError arrives.
 */
package app.autoreply.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment;

import databinding.SubMenuReplyBinding;
import state.SpreadsheetError;
import state.SpreadsheetSyncResult;
import databinding.SubMenuHeaderBinding;

public final class SubMenuReplyObserver implements Observer<Object> {
    public final CreateSubMenuReplyFragment fragment;
    public final int kind;

    public SubMenuReplyObserver(CreateSubMenuReplyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            default: {
                // The cast is evaluated before instanceof, so a non-null value that is not a
                // SpreadsheetSyncResult throws ClassCastException; null and non-error states do
                // nothing.
                if (value != null && (SpreadsheetSyncResult) value instanceof SpreadsheetError) {
                    CreateSubMenuReplyFragment fragment = this.fragment;
                    fragment.getResultHandler().execute(fragment.requireActivity(), 10, fragment.resultCallback);
                }
                return;
            }
            case 0: {
                if (value == null) return;
                SpreadsheetSyncResult eventState = (SpreadsheetSyncResult) value;
                CreateSubMenuReplyFragment createSubMenuReplyFragment = this.fragment;
                if (eventState instanceof SpreadsheetError) {
                    // data must be a MenuReplyModel or null; a null model skips every view update
                    // but still reaches clearEventState.
                    MenuReplyModel model = (MenuReplyModel) ((SpreadsheetError) eventState).data;
                    if (model != null) {
                        // Stored before the views are touched, so the fragment keeps the model
                        // even when its binding is already null.
                        createSubMenuReplyFragment.model = model;
                        SubMenuReplyBinding binding = (SubMenuReplyBinding) createSubMenuReplyFragment.binding;
                        if (binding != null) {
                            SubMenuHeaderBinding titleBar = binding.titleBar;
                            if (titleBar != null) {
                                TextView textView = (MaterialTextView) titleBar.titleView;
                                if (textView != null) {
                                    // The title is set even when it is empty or blank, unlike the
                                    // message below.
                                    textView.setText(model.getTitle());
                                }
                            }
                        }
                        // The message view is only overwritten when StringsKt.trim of the message gives
                        // a non-empty string. Otherwise the view keeps its current text.
                        if (kotlin.text.StringsKt.trim(model.getMessage()).toString().length() > 0) {
                            SubMenuReplyBinding messageBinding = (SubMenuReplyBinding) createSubMenuReplyFragment.binding;
                            if (messageBinding != null) {
                                TextView messageView = messageBinding.messageView;
                                if (messageView != null) {
                                    messageView.setText(model.getMessage());
                                }
                            }
                        }
                    }
                }
                // Reached for every non-null value, including states other than SpreadsheetError,
                // so the event state is cleared whatever the value's type.
                createSubMenuReplyFragment.getViewModel().clearEventState();
                return;
            }
        }
    }
}
