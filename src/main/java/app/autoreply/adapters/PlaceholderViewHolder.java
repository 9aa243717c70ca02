/*
 * Wraps a given view as a RecyclerView row with no binding or listeners.
 */
package app.autoreply.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

	public PlaceholderViewHolder(View v) {
		super(v);
	}

}
