/*
 * Handles long presses on status grid cells by turning on the adapter's selection mode and adding
 * the cell's id to the shared selectedIds list. It then redraws the whole list so every cell shows
 * its check icon and overlay. The id comes from the Pair that StatusAdapter.onBindViewHolder
 * stores as the tag of the cell's SquareImageView, with the item path as its first element. Both
 * kind branches do the same steps on different holder types.
 */
package app.status.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.widgets.SquareImageView

/**
 * Long-click listener that switches [StatusAdapter] into selection mode and
 * selects the pressed item. `kind` 0 serves image holders, any other value
 * text holders.
 */
class ItemLongClickListener(
    private val adapter: StatusAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val imageHolder = holder as ImageViewHolder
                val statusAdapter = adapter
                statusAdapter.selectionMode = true
                val selectedIds: MutableList<String> = statusAdapter.selectedIds
                // If the tag is missing or is not a Pair, selectionMode is still set to true, but
                // nothing is selected or redrawn.
                val pair = (imageHolder.binding.imageView as SquareImageView).tag as? Pair<*, *>
                if (pair != null) {
                    val id = pair.first as String
                    // Pressing a cell that is already selected adds no duplicate but still
                    // triggers the redraw.
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id)
                        statusAdapter.listener.setProgressVisible(statusAdapter.selectionMode)
                    }
                    statusAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val textHolder = holder as TextViewHolder
                val statusAdapter = adapter
                statusAdapter.selectionMode = true
                val selectedIds: MutableList<String> = statusAdapter.selectedIds
                val pair = (textHolder.binding.imageView as SquareImageView).tag as? Pair<*, *>
                if (pair != null) {
                    val id = pair.first as String
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id)
                        statusAdapter.listener.setProgressVisible(statusAdapter.selectionMode)
                    }
                    statusAdapter.notifyDataSetChanged()
                }
            }
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true
    }
}
