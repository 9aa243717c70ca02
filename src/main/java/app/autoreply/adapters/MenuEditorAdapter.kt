/*
 * Edits the options of a reply menu in a RecyclerView, one text field per MenuReplyModel, and
 * reports a numbered text summary of all option titles through a callback. onBindViewHolder gives
 * each field an InputWatcher in mode 0. That watcher writes each edit into the model's title and
 * calls publishSummary, which rebuilds the summary from the items list and sends it to
 * onSummaryChanged. The items list is the same list the base adapter holds. A weak map remembers
 * which watcher belongs to each field, so that a recycled field can be detached from its old model
 * before it is rebound.
 */
package app.autoreply.adapters

import android.text.TextWatcher
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.MenuEditorHolderBinding
import app.ui.base.BaseItemAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.models.MenuReplyModel
import java.util.WeakHashMap
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

// items is the same list that the base adapter holds
class MenuEditorAdapter private constructor(
    val items: ArrayList<Any>,
    val superParentId: String,
    val rootMenuId: String,
    val onSummaryChanged: (String) -> Unit
) : BaseItemAdapter<Any>(items, false) {

    /**
     * Public entry point; it starts with a new empty list that both this adapter and the base
     * adapter then share.
     */
    constructor(
        superParentId: String,
        rootMenuId: String,
        onSummaryChanged: (String) -> Unit
    ) : this(ArrayList<Any>(), superParentId, rootMenuId, onSummaryChanged)

    /**
     * Maps each field to the watcher now attached to it; weak keys let entries go away once the
     * field is no longer referenced.
     */
    private val boundWatchers = WeakHashMap<TextInputEditText, TextWatcher>()

    /**
     * Numbering starts at 1 and entries are separated by newlines, so items titled "Yes" and "No"
     * give "1) Yes\n2) No". An empty list sends an empty string.
     */
    fun publishSummary() {
        val summaryBuilder = StringBuilder()
        var i = 1
        var index = 0

        for (item in items) {
            val model = item as MenuReplyModel?
            if (index > 0) {
                // index is 0 only for the first entry, so no newline comes before it and none
                // comes after the last one.
                summaryBuilder.append("\n")
            }
            summaryBuilder.append("$i)")
            summaryBuilder.append(" ${model?.title}")
            index++
            i++
        }

        onSummaryChanged(summaryBuilder.toString())
    }

    /**
     * Only MenuEditorHolder rows are bound, and a null item at this position leaves the row
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuEditorHolder) {
            val data = items[position] as MenuReplyModel?
            if (data != null) {
                val listener = holder.owner
                // Hint numbers are one-based: position 2 gets "3" put into the menu_option_hint
                // string.
                val num = (position + 1).toString() + ""
                val binding = holder.binding
                val inputLayout = binding.inputLayout as TextInputLayout
                val editText = binding.editText as TextInputEditText
                val context = inputLayout.context
                inputLayout.hint = context?.getString(R.string.menu_option_hint, num)
                // The old watcher must be removed before setText. Otherwise the new text would
                // fire it and write this model's title into the model the recycled field showed
                // before.
                boundWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
                editText.setText(data.title)
                // The watcher is added only after setText, so filling the field does not itself
                // trigger a title write or a summary refresh.
                val watcher = InputWatcher(data, listener, 0)
                boundWatchers[editText] = watcher
                editText.addTextChangedListener(watcher)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 101 is left to the base adapter; every other type gets a menu editor row.
        if (viewType == 101) {
            return super.onCreateViewHolder(parent, viewType)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_editor, parent, false)
        // A missing child view stops creation with a NullPointerException that names the resource
        // ID.
        val editText = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_021e) as TextInputEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_input_edit_text_021e)
            )
        val inputLayout = ViewBindings.findChildViewById(view, R.id.text_input_layout_04c9) as TextInputLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_input_layout_04c9)
            )
        val root = view as ConstraintLayout
        val binding = MenuEditorHolderBinding(root, 4, editText, inputLayout)
        // The holder receives this adapter, and onBindViewHolder hands holder.owner to the watcher
        // as its listener.
        return MenuEditorHolder(this@MenuEditorAdapter, binding)
    }
}
