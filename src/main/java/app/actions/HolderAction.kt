/*
 * Shows or hides a progress view on a status-group page holder.
 */
package app.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.status.listeners.ReplyGroupViewHolder

/**
 * What a status grid tells its page: kind 12 shows the page's action bar (save/delete/share of the
 * selected statuses) while selection mode is on.
 */
class HolderAction(private val holder: RecyclerView.ViewHolder, private val kind: Int) {
    fun setProgressVisible(visible: Boolean) {
        // Holders of any other type are ignored silently, and binding.f must be a View or the cast
        // throws.
        val page = holder as? ReplyGroupViewHolder ?: return
        (page.binding.f as View).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
