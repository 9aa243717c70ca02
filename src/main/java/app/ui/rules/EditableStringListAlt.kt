/*
 * Adapter of a rule's reply texts, built on bindRow like EditableStringList but with InputWatcher
 * mode 2 and ActionClickListener mode 3. Its holder also tracks focus, so selectedPosition names
 * the reply row that an insertion goes to.
 */
package app.ui.rules

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.InputWatcher

/**
 * The editable list of a rule's replies (one text row per reply). [items] is the rule's own list.
 * [selectedPosition] is the reply row that last had the focus: the tag and variable pickers insert
 * into it (ActionClickListener mode 0).
 */
class EditableStringListAlt : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<String> = ArrayList()

    /**
     * Null until a reply row first gains focus; losing focus does not clear it.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReplyMessageHolder(this, EditTextRowBinding.inflate(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as ReplyMessageHolder).binding
        bindRow(row, position, items.size, items[position], ActionClickListener(this, position, 3))
    }
}

/** One row of [EditableStringListAlt]; typing writes into the list (InputWatcher mode 2). */
class ReplyMessageHolder(val adapter: EditableStringListAlt, val binding: EditTextRowBinding) :
    RecyclerView.ViewHolder(binding.rowLayout) {
    init {
        binding.edtReplyMessage.addTextChangedListener(InputWatcher(this, adapter, 2))
        // The row's tag is read at focus time, so it is the position of the latest bind; a tag
        // that is not an Int sets null.
        binding.edtReplyMessage.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) adapter.selectedPosition = binding.rowLayout.tag as? Int
        }
    }
}
