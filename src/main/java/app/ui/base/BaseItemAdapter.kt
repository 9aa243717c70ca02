/*
 * Base RecyclerView adapter that keeps its rows in the caller's list and adds one trailing footer
 * row while isLoading is true. This class's onCreateViewHolder and onBindViewHolder only serve
 * that footer, and subclasses build the rows. setEmpty and resetState go through setLoading, so
 * the footer notification always matches getItemCount.
 */
package app.ui.base

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter shared by the app's lists. It holds the rows in [itemList]; while a page is loading
 * one extra footer row of type [TYPE_FOOTER] (101) shows a progress bar. Subclasses build their own
 * rows and hand type 101 back to this class.
 */
abstract class BaseItemAdapter<T>(list: ArrayList<T>, hasStableIds: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the list object that was passed in, not a copy, so changes made to it from outside
     * skip the notify calls.
     */
    val itemList: ArrayList<T> = list

    /** A page is being loaded: the footer row shows. */
    var isLoading: Boolean = false
        private set

    /** The last load returned nothing more. */
    var isEmpty: Boolean = false
        private set

    init {
        setHasStableIds(hasStableIds)
    }

    fun setLoading(loading: Boolean) {
        // Calling again with the same value notifies nothing, so the footer is inserted or removed
        // only once.
        if (isLoading == loading) return
        isLoading = loading
        // The footer sits at index itemList.size. With 10 rows, starting a load inserts position
        // 10 and finishing it removes position 10.
        if (loading) notifyItemInserted(itemList.size) else notifyItemRemoved(itemList.size)
    }

    fun setEmpty(empty: Boolean) {
        isEmpty = empty
        // Turning loading off here removes the footer in the same step.
        setLoading(false)
    }

    fun resetState() {
        isEmpty = false
        setLoading(false)
    }

    fun reset() {
        isEmpty = false
        // Set directly rather than through setLoading, because the full refresh below redraws the
        // footer state anyway.
        isLoading = false
        itemList.clear()
        notifyDataSetChanged()
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    fun addAll(items: Collection<T>) {
        val start = itemList.size
        itemList.addAll(items)
        // New rows go in before the footer, which simply moves down. An empty collection notifies
        // an empty range.
        notifyItemRangeInserted(start, items.size)
    }

    fun setItems(items: Collection<T>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    fun submitList(items: Collection<T>) = setItems(items)

    /**
     * While a load is running, the footer counts as one extra position.
     */
    override fun getItemCount(): Int = itemList.size + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position >= itemList.size) TYPE_FOOTER else TYPE_ITEM

    /**
     * Row ids come from each element's hashCode, so equal elements share an id. A null element
     * uses its position, and the footer gets Long.MIN_VALUE.
     */
    override fun getItemId(position: Int): Long =
        if (position < itemList.size) (itemList[position]?.hashCode() ?: position).toLong() else Long.MIN_VALUE

    /**
     * Builds the footer: a full-width frame with a centred progress bar. viewType is ignored, so
     * subclasses must create their own row types before deferring here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val progress = ProgressBar(parent.context)
        frame.addView(
            progress,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        return FooterHolder(frame)
    }

    /**
     * The footer has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    class FooterHolder(view: FrameLayout) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_ITEM = 100
        const val TYPE_FOOTER = 101
    }
}
