/*
 * View holders of the drawer menu. The header holds only its view. Every item row gets the
 * adapter's single delayClickListener when the holder is created, not on each bind.
 */
package app.ui.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.status.listeners.RowBinding
import app.status.listeners.SectionAdapter

/** The header row of the drawer menu (the app logo). */
class HeaderViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)

/** A drawer menu row; a tap hands the row (tagged with its title) to the menu's click listener. */
class ItemViewHolder(val adapter: SectionAdapter, val binding: RowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.layout as View).setOnClickListener(adapter.delayClickListener)
    }
}
