/*
 * Binds a menu-editor row for ReplyListAdapter, using the binding's root as the row view. Both
 * image buttons send clicks to the adapter's one listener, cast to ActionListener, so telling the
 * two buttons apart is left to that listener.
 */
package app.autoreply.adapters;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.MenuEditorHolderViews;

public final class ImageButtonViewHolder extends RecyclerView.ViewHolder {
	public final MenuEditorHolderViews binding;

	public ImageButtonViewHolder(ReplyListAdapter adapter, MenuEditorHolderViews menuEditorHolderViews) {
		super((ConstraintLayout) menuEditorHolderViews.root);
		binding = menuEditorHolderViews;
		((AppCompatImageButton) menuEditorHolderViews.firstButton).
			setOnClickListener(((listeners.ActionListener)adapter.listener));
		((AppCompatImageButton) menuEditorHolderViews.secondButton).
			setOnClickListener(((listeners.ActionListener)adapter.listener));
	}

}
