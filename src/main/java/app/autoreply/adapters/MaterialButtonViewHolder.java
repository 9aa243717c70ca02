/*
 * Binds a reply-list row whose root is the binding's constraint layout. One MaterialButton and two
 * image buttons all forward clicks to ReplyListAdapter's listener, cast to ActionListener.
 * ImageButtonViewHolder uses that same listener for its buttons.
 */
package app.autoreply.adapters;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.s1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonViewHolder extends RecyclerView.ViewHolder {

	public final s1_2 binding;

	public MaterialButtonViewHolder(ReplyListAdapter adapter, s1_2 viewBinding) {
		super((ConstraintLayout) viewBinding.b);
		binding = viewBinding;
		// Material Button
		((MaterialButton) viewBinding.d).setOnClickListener(((listeners.ActionListener)adapter.listener));
		// AppCompatImageButton 
		((AppCompatImageButton) viewBinding.f).setOnClickListener(((listeners.ActionListener)adapter.listener));
		((AppCompatImageButton) viewBinding.e).setOnClickListener(((listeners.ActionListener)adapter.listener));

	}

}
