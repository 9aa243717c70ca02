/*
 * Holds one row of ItemListAdapter, with the binding's b view as its root. The layout f and the
 * three image buttons c, e and d all pass clicks to the adapter's single shared listener, which
 * receives the tapped view.
 */
package app.autoreply.adapters;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.s1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

	public final s1_2 binding;

	public ItemViewHolder(ItemListAdapter adapter, s1_2 viewBinding) {
		super((ConstraintLayout) viewBinding.b);

		binding = viewBinding;
		// ConstraintLayout 
		((ConstraintLayout) viewBinding.f).setOnClickListener(adapter.listener);
		// AppCompatImageButton 
		((AppCompatImageButton) viewBinding.c).setOnClickListener(adapter.listener);
		((AppCompatImageButton) viewBinding.e).setOnClickListener(adapter.listener);
		((AppCompatImageButton) viewBinding.d).setOnClickListener(adapter.listener);
	}

}
