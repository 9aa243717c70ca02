/*
 * Adapter and holder for a list of editable strings, plus bindRow, which EditableStringListAlt
 * shares. Each row's text watcher is attached once per holder and writes to items at the position
 * stored in the row's tag. bindRow refreshes that tag on every bind.
 */
package app.ui.rules

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.InputWatcher
import com.prilavex.autoreply.R
import androidx.core.content.ContextCompat as ContextHelper

/**
 * The editable list of the patterns a rule answers (one text row per pattern). [items] is the
 * rule's own list, so typing, adding and removing change the rule directly. The last row carries
 * the add button, every other row a remove button (ActionClickListener mode 2).
 */
class EditableStringList : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EditableItemHolder(this, EditTextRowBinding.inflate(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as EditableItemHolder).binding
        // A new ActionClickListener is made on each bind so it carries the row's current position.
        bindRow(row, position, items.size, items[position], ActionClickListener(this, position, 2))
    }
}

/** One row of [EditableStringList]; typing writes into the list (InputWatcher mode 1). */
class EditableItemHolder(val adapter: EditableStringList, val binding: EditTextRowBinding) :
    RecyclerView.ViewHolder(binding.rowLayout) {
    init {
        binding.edtReplyMessage.addTextChangedListener(InputWatcher(this, adapter, 1))
    }
}

/**
 * Shows [text] in [row] at [position] of [count]: the row's tag is its position (the text watchers
 * read it), and the icon is add on the last row, remove elsewhere.
 */
internal fun bindRow(row: EditTextRowBinding, position: Int, count: Int, text: String?, onAction: ActionClickListener) {
    // Set before setText because setText fires the row's text watcher. That watcher reads the tag,
    // so with the old tag it would write the text into the position the recycled row showed
    // before.
    row.rowLayout.tag = position
    row.edtReplyMessage.setText(text)
    // Example: with three items, only position 2 gets the add icon, while 0 and 1 get remove. An
    // empty list binds no row, so it shows no add button.
    val last = position == count - 1
    row.actionIcon.setImageDrawable(
        ContextHelper.getDrawable(row.actionIcon.context, if (last) R.drawable.ic_add_symbol else R.drawable.ic_remove_round)
    )
    row.actionIcon.tag = if (last) "add" else "remove"
    row.actionIcon.setOnClickListener(onAction)
    if (last) row.edtReplyMessage.setSelection(row.edtReplyMessage.text?.length ?: 0)
}
