/*
 * Thin wrappers over BaseItemAdapter's clear, addAll and setItems, used for paged loading.
 */
package base

import app.ui.base.BaseItemAdapter

/**
 * A list that can grow page by page: while the next page loads, the footer row (type 101 of
 * BaseItemAdapter) shows. [items] is the shown list itself.
 */
abstract class PagingListAdapter(list: ArrayList<Any?>, hasStableIds: Boolean) :
    BaseItemAdapter<Any?>(list, hasStableIds) {

    fun clearItems() = clear()

    fun addItems(items: Collection<Any?>) = addAll(items)

    /** Shows [items] (a list of rows, or null for none). */
    fun submitList(items: Any?) {
        // Anything that is not a Collection, null included, shows an empty list; a collection is
        // copied before it is passed on.
        setItems((items as? Collection<*>)?.toList() ?: emptyList<Any?>())
    }
}
