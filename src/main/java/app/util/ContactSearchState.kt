/*
 * Acts as both the RecyclerView adapter and the Filterable source of the contact picker. Rows come
 * from filtered when a search has set it, else from contacts, and each row is a CheckedTextView
 * built in code. Picks are stored on the ContactItem objects themselves, so they survive
 * filtering, and getSelectedContacts reads them back from the full list.
 */
package app.util

import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.SearchFilter
import app.contacts.model.ContactItem

/**
 * The contact picker's list: all [contacts], the part a search kept ([filtered], null for all), and
 * the contact last tapped ([selection]). A tap switches a contact's pick (only one with [multiple]
 * false).
 */
class ContactSearchState(
    val contacts: List<ContactItem>,
    private val multiple: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var filtered: MutableList<ContactItem>? = null
    var selection: ContactItem? = null

    /** The text the list was last searched with. */
    var query: String? = null

    private val shown: List<ContactItem> get() = filtered ?: contacts

    /** The contacts picked so far. */
    fun getSelectedContacts(): List<ContactItem> = contacts.filter { it.selected }

    /** Marks the contact of [id] as picked (the picker was started with it selected). */
    fun select(id: Long) {
        // Ids are compared as text, so 42 matches a contact whose id is "42". With no match
        // nothing changes, and other picks are not cleared, even when multiple is false.
        contacts.firstOrNull { it.id == id.toString() }?.selected = true
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = CheckedTextView(parent.context)
        // 16 dp in pixels; at density 2.0 that is 32 px on each side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The check mark is the theme's multiple-choice or single-choice indicator, and the
        // attribute array is recycled once it is read.
        val attrs = parent.context.obtainStyledAttributes(intArrayOf(
            if (multiple) android.R.attr.listChoiceIndicatorMultiple else android.R.attr.listChoiceIndicatorSingle
        ))
        row.checkMarkDrawable = attrs.getDrawable(0)
        attrs.recycle()
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = shown[position]
        val row = holder.itemView as CheckedTextView
        row.text = contact.name
        row.isChecked = contact.selected
        row.setOnClickListener {
            // Single mode clears every other contact in the full list before toggling, including
            // rows the search hides; tapping the checked contact unchecks it and leaves none
            // picked.
            if (!multiple) contacts.forEach { if (it !== contact) it.selected = false }
            contact.selected = !contact.selected
            selection = contact
            // Redraws every row, since in single mode a tap can uncheck any other row.
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = SearchFilter(this, 4)
}
