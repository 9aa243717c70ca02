/*
 * The position is read when the click happens, not at bind time, so a moved row reports where it
 * is now. A click does nothing while the row has no adapter position, or when the listener is of
 * another type.
 */
package app.ui.rules

import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.ReplyListAdapter
import app.ui.base.OnTextStyleSelectedListener

/**
 * A row of ReplyListAdapter mode 2 (the text styles): a click hands the row's position to the
 * adapter's OnTextStyleSelectedListener.
 */
class SelectableTextHolder(val adapter: ReplyListAdapter, @JvmField val binding: SelectableTextHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.container.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                (adapter.listener as? OnTextStyleSelectedListener)?.onTextStyleSelected(position, binding.container.tag as? String)
            }
        }
    }
}
