/*
 * A RecyclerView view holder with two constructors. The first keeps a bare view as its binding.
 * The second takes a TaggedDispatcher whose primary field is the root ConstraintLayout and whose
 * secondary field is a text view. That text view gets a fixed string and a click listener.
 */
package app.ui.base;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.autoreply.adapters.ReplyListAdapter;
import app.autoreply.rulestore.TaggedDispatcher;
import app.ui.rules.DispatchClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.prilavex.autoreply.R;

final public class ButtonViewHolder extends RecyclerView.ViewHolder {
    final public Object binding;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        this.binding = itemView;
    }

    public ButtonViewHolder(
            final ReplyListAdapter adapter,
            final TaggedDispatcher binding
    ) {
        // This cast throws ClassCastException if primary is not a ConstraintLayout.
        super((ConstraintLayout) binding.primary);
        this.binding = binding;

        final var root = (MaterialTextView) binding.secondary;
        root.setText(root.getContext().getString(R.string.tv_add_contact_gmessage_list));
        // Mode 5 of DispatchClickListener receives the adapter and this holder.
        root.setOnClickListener(new DispatchClickListener(5, adapter, this));
    }
}
