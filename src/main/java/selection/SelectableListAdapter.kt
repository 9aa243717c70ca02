/*
 * Gives list adapters shared selection state and click callbacks. The adapter holds the mode flag
 * and the selected keys, and its two listeners report mode changes and taps made outside selection
 * mode. Both holder classes take the same binding type and differ only in class.
 */
package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Told when a list enters or leaves selection mode. */
fun interface SelectionModeListener {
    fun onSelectionModeChanged(enabled: Boolean)
}

/** Told when a row is tapped outside selection mode. */
fun interface ItemClickListener {
    fun onItemClick(view: View)
}

/**
 * A list whose rows can be selected by key (DispatchClickListener actions 3 and 4 toggle a row's
 * key; with no key left the list leaves selection mode). Subclasses build the rows with
 * [PrimaryItemHolder] / [SecondaryItemHolder], each row's view tagged with Pair(key, position).
 */
abstract class SelectableListAdapter(
    @JvmField val selectionListener: SelectionModeListener,
    @JvmField val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isSelectionMode: Boolean = false

    /**
     * Keys are kept in a plain ArrayList, so a key added twice is stored twice unless callers
     * check for it first.
     */
    val selectedItems: ArrayList<String> = ArrayList()
}

/** A row of a [SelectableListAdapter] whose [container] takes the clicks. */
open class SelectableItemBinding(@JvmField val root: View, @JvmField val container: View)

class PrimaryItemHolder(@JvmField val binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root)

class SecondaryItemHolder(@JvmField val binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root)
