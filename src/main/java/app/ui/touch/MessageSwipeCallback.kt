/*
 * Mirrors each drag step in adapter.items and notifies the adapter, then posts the final order
 * once when ItemTouchHelper calls clearView at the drop. Swiping is off because the swipe flags
 * are 0. A move whose position is NO_POSITION or past the list end is refused.
 */
package app.ui.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.rules.MessageListAdapter
import com.prilavex.autoreply.models.MessageRuleModel
import events.IndexChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Reordering of the rules list: a long press drags a rule up or down; when it is dropped, the new
 * order is posted as an IndexChangeEvent (the reorder screen saves it).
 */
class MessageSwipeCallback(private val adapter: MessageListAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Set by any accepted move since the last drop, so a long press without a move posts nothing.
     */
    private var moved = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val items = adapter.items
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || from >= items.size || to >= items.size) return false
        // Removing first and then inserting at the target shifts the rows between them; moving 0
        // to 2 in [A,B,C] gives [B,C,A].
        items.add(to, items.removeAt(from))
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!moved) return
        moved = false
        // Only MessageRuleModel rows go into the event; items of any other type are left out.
        EventBus.getDefault().post(IndexChangeEvent(ArrayList(adapter.items.filterIsInstance<MessageRuleModel>())))
    }
}
