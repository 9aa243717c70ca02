/*
 * Feeds an AutoCompleteTextView's dropdown from a list of strings. getCount, getItem and getView
 * read only displayItems, so the dropdown shows whatever that list holds after the SearchFilter
 * from getFilter has run.
 */
package app.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.autoreply.adapters.SearchFilter

/**
 * Suggestions of an AutoCompleteTextView: [allItems] filtered by the typed prefix
 * (SearchFilter kind 1) into [displayItems].
 */
class StringListAdapter(val allItems: List<String>) : BaseAdapter(), Filterable {

    /**
     * Starts as a copy, so changing it never alters allItems.
     */
    var displayItems: ArrayList<String> = ArrayList(allItems)

    override fun getCount(): Int = displayItems.size

    override fun getItem(position: Int): String = displayItems[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled views are reused. The platform's one-line dropdown layout is a single TextView,
        // which the cast relies on.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = displayItems[position]
        return view
    }

    /**
     * A new filter is made on every call.
     */
    override fun getFilter(): Filter = SearchFilter(this, 1)
}
