/*
 * Shows one of the three lists in rows that send every click to a single listener. The rows shown
 * live in the base adapter's itemList. An observer copies them into items after each change,
 * except while showFiltered has the filtering flag on, so the full list survives a search.
 * getFilter picks the SearchFilter kind from the mode. onCreateViewHolder inflates a row and
 * adjusts its second button for the mode. onBindViewHolder fills the texts, the view tags and the
 * active state from the model cast for that mode, so a mode and a model type that disagree fail
 * with a ClassCastException.
 */
package app.autoreply.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseItemAdapter
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * The list of the three top-level lists: [mode] 0 root menus (MenuReplyModel), 1 rules
 * (MessageRuleModel), 2 tags (TagModel). Every row hands its clicks to [listener] (the screen's
 * ClickDispatcher): the row itself opens the item, the three buttons switch it on or off, copy it
 * (a menu: edit its title) and delete it. Each clickable view carries the row's model as its tag.
 *
 * [items] is the whole list the screen last received; the rows shown ([itemList]) are that list or,
 * while the search field has text, the part of it [getFilter] kept.
 */
class ItemListAdapter(val mode: Int, @JvmField val listener: View.OnClickListener) :
    BaseItemAdapter<Any?>(ArrayList(), false), Filterable {

    /** The unfiltered list. */
    val items: ArrayList<Any?> = ArrayList()

    /**
     * True only inside showFiltered, while setItems puts search results on screen.
     */
    private var filtering = false

    init {
        // Every change of the shown rows that does not come from the filter is a new list.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // All four kinds of change lead to the same full copy, so partial updates refresh
            // items too.
            override fun onChanged() = capture()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = capture()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = capture()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = capture()
        })
    }

    private fun capture() {
        // During a search this copy would replace the full list with the filtered one.
        if (filtering) return
        items.clear()
        // The loading footer is not part of itemList, so nothing else needs skipping.
        items.addAll(itemList)
    }

    /** Shows [list] as the result of a search, keeping [items] as it was. */
    fun showFiltered(list: List<*>) {
        // Reset in finally, so an exception from setItems cannot leave filtering on, which would
        // stop items from following later changes.
        filtering = true
        try {
            setItems(list)
        } finally {
            filtering = false
        }
    }

    /** Replaces the whole list. */
    fun setData(list: List<*>) {
        // Filtering stays off here, so any change notification from setItems is copied into items.
        setItems(list)
    }

    /**
     * Maps the mode to a filter kind: 0 to 0, 1 to 2 and any other mode to 3. The tag list, mode
     * 2, therefore filters with kind 3.
     */
    override fun getFilter(): Filter = SearchFilter(
        this,
        when (mode) {
            0 -> 0
            1 -> 2
            else -> 3
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer row is built by the base adapter.
        if (viewType == TYPE_FOOTER) return super.onCreateViewHolder(parent, viewType)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_entry, parent, false)
        val root = view as ConstraintLayout
        // Each required child is looked up by id. A layout without it fails at once with a
        // NullPointerException that names the missing id.
        val container = ViewBindings.findChildViewById(view, R.id.item_container) as ConstraintLayout?
            ?: throw missingView(view, R.id.item_container)
        val title = ViewBindings.findChildViewById(view, R.id.item_title) as AppCompatTextView?
            ?: throw missingView(view, R.id.item_title)
        val message = ViewBindings.findChildViewById(view, R.id.item_message) as AppCompatTextView?
            ?: throw missingView(view, R.id.item_message)
        val activeButton = ViewBindings.findChildViewById(view, R.id.item_active_button) as AppCompatImageButton?
            ?: throw missingView(view, R.id.item_active_button)
        val copyButton = ViewBindings.findChildViewById(view, R.id.item_copy_button) as AppCompatImageButton?
            ?: throw missingView(view, R.id.item_copy_button)
        // A menu's second button edits its title (MenuReplyClicks), so it looks like the detail header's edit button.
        if (mode == 0) {
            copyButton.setImageResource(R.drawable.ic_settings)
            copyButton.contentDescription = parent.context.getString(R.string.l_edit)
        }
        // A tag's second button copies its name (TagClicks), it does not duplicate the tag.
        if (mode == 2) copyButton.contentDescription = parent.context.getString(R.string.l_copy)
        val deleteButton = ViewBindings.findChildViewById(view, R.id.item_delete_button) as AppCompatImageButton?
            ?: throw missingView(view, R.id.item_delete_button)
        // b root, c/d/e the buttons, f the clickable container, g/h the texts.
        return ItemViewHolder(
            this,
            s1_2(root, activeButton, copyButton, deleteButton, container, title, message, 9)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type, and positions past itemList such as the footer, are left
        // unbound.
        if (holder !is ItemViewHolder || position >= itemList.size) return
        // A null entry leaves the row showing what it was last bound to.
        val item = itemList[position] ?: return
        val binding = holder.binding
        val title = binding.g as AppCompatTextView
        val message = binding.h as AppCompatTextView
        val active: Boolean
        // The cast follows the mode, so a list holding another model type throws here.
        when (mode) {
            0 -> {
                val model = item as MenuReplyModel
                title.text = model.title
                message.text = model.message
                active = model.isActive
            }
            1 -> {
                val model = item as MessageRuleModel
                // A null pattern list is treated as empty.
                val patterns = model.receivedPatterns ?: arrayListOf()
                // The title takes the label first, then all patterns, then the single pattern.
                // With no label and the patterns hi and hello, it shows "hi, hello".
                title.text = when {
                    model.ruleLabel.isNotEmpty() -> model.ruleLabel
                    patterns.isNotEmpty() -> patterns.joinToString(separator = ", ")
                    else -> model.receivedPattern
                }
                // With a spreadsheet, the sheet id is shown in place of the reply texts; otherwise
                // the replies are joined with commas.
                message.text = if (model.spreadsheetEnabled) model.spreadsheetId
                else (model.replyMessages ?: arrayListOf()).joinToString(separator = ", ")
                // Rules keep their state in active, and the other two models keep it in isActive.
                active = model.active
            }
            else -> {
                val model = item as TagModel
                title.text = model.tagTitle
                message.text = model.message
                active = model.isActive
            }
        }
        (binding.f as View).tag = item
        (binding.c as View).tag = item
        (binding.d as View).tag = item
        (binding.e as View).tag = item
        (binding.c as View).isSelected = active
        // Inactive rows show their title at half opacity, matching the button selection set just
        // above.
        title.alpha = if (active) 1f else 0.5f
    }

    /**
     * The message carries the resource name, so the error shows which view id the layout lacks.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
