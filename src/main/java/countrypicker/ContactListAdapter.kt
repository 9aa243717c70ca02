/*
 * Keeps the full list in all beside the shown one. filterContacts only returns the matches and
 * leaves it to the caller to show them.
 */
package countrypicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The searchable list of a country/contact picker dialog (SearchTextWatcher kind 9): [i] the rows
 * shown, [k] the "nothing found" view, [q] the clear-search button.
 */
abstract class ContactListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var k: View
    lateinit var q: View
    var i: List<Any?> = emptyList()
    /**
     * filterContacts reads this list but does not lowercase the query, so "ger" matches "Germany"
     * and "Ger" does not.
     */
    var all: List<Any?> = emptyList()

    /** The rows whose text contains [query] (lower case). */
    open fun filterContacts(query: String): List<Any?> =
        if (query.isEmpty()) all else all.filter { it.toString().lowercase().contains(query) }
}
