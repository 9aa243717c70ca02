/*
 * Wraps a MultiHolder binding for MenuEditorAdapter, using its primary view as the row root. It
 * keeps the owning adapter for later use and attaches no listeners itself.
 */
package app.autoreply.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.autoreply.rulestore.MultiHolder;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public final MultiHolder binding;
    public final MenuEditorAdapter owner;

    public LayoutViewHolder(MenuEditorAdapter menuEditorAdapter, MultiHolder multiHolder) {
        super((ConstraintLayout) multiHolder.primary);
        owner = menuEditorAdapter;
        binding = multiHolder;
    }
}
