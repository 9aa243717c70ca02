/*
 * View holders of EditableListAdapter. The plain holder only keeps its binding. The key/value
 * holder adds one EditTextWatcher to each field when it is created, so a recycled row keeps the
 * same two watchers however often it is rebound.
 */
package app.ui.rules

import androidx.recyclerview.widget.RecyclerView
import layouts.EditValueLayout
import layouts.SingleViewLayout

/** A tag chip of the rule editor (EditableListAdapter view type 0); a click inserts the tag. */
class EditablePlainHolder(@JvmField val adapter: EditableListAdapter, @JvmField val binding: SingleViewLayout) :
    RecyclerView.ViewHolder(binding.root)

/**
 * A key/value row (EditableListAdapter pair mode: the web server's header names and values).
 * Typing writes the name (EditTextWatcher mode 0) or the value (mode 1) at the row's position.
 */
class EditableItemHolderAlt(@JvmField val adapter: EditableListAdapter, @JvmField val binding: EditValueLayout) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.etOld.addTextChangedListener(EditTextWatcher(this, adapter, 0))
        binding.etNew.addTextChangedListener(EditTextWatcher(this, adapter, 1))
    }
}
