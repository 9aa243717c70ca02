/*
 * Filters the lists behind several list adapters and a contact search by a typed query. The
 * integer kind picks both the type that source is cast to and the fields that are matched.
 * Android's Filter calls performFiltering off the main thread to build a FilterResults, then
 * passes it to publishResults on the main thread, which casts source the same way and hands the
 * list back for display. An empty query gives back the whole list in every kind but kind 1, which
 * leaves the results empty so nothing is republished. The kind given to the constructor must match
 * the source type, or the casts throw.
 */
package app.autoreply.adapters

import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import app.autocomplete.StringListAdapter
import app.util.ContactSearchState
import app.contacts.model.ContactItem
import app.ui.adapters.MessageRuleListAdapter
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import java.util.Locale

class SearchFilter(val source: Filterable, val kind: Int) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        when (kind) {
            0 -> {
                val c = source as ItemListAdapter
                // An empty query returns the adapter's own items list, not a filtered copy.
                return if (constraint!!.isEmpty())
                    FilterResults().apply { values = c.items }
                else FilterResults().apply {
                    values = buildList {
                        val results = mutableListOf<Any?>().apply {
                            // Keeps items whose MenuReplyModel title contains the trimmed query,
                            // ignoring case; null items and null titles never match. Example:
                            // title "Order Status" with query " order " trims to "order" and
                            // matches.
                            c.items.filter {
                                (it as MenuReplyModel?)?.title.let { s ->
                                    s != null && s.contains(
                                        constraint.toString().trim(),
                                        true
                                    )
                                }
                            }.let { addAll(it) }
                        }
                        if (results.isNotEmpty())
                            addAll(results)
                    }
                }
            }
            1 -> {
                val c = source as StringListAdapter
                return FilterResults().apply {
                    if (!TextUtils.isEmpty(constraint)) {
                        val filterList = c.allItems.filter {
                            // Matching is a case-insensitive prefix test in the default locale
                            // with no trimming: for "Hello", "he" matches but " he" and "ll" do
                            // not.
                            it.lowercase(Locale.getDefault()).startsWith(constraint!!.toString().lowercase(Locale.getDefault()))
                        }.let { ArrayList(it) }
                        // count is set only in this kind; the other kinds leave it at its default.
                        values = filterList
                        count = filterList.size
                    }
                }
            }
            2 -> {
                val c = source as ItemListAdapter
                return if (constraint!!.isEmpty())
                    FilterResults().apply { values = c.items }
                else FilterResults().apply {
                    values = buildList {
                        val results = mutableListOf<Any?>().apply {
                            c.items.filter {
                                // A rule matches when its received patterns or its reply messages,
                                // each joined with commas, contain the trimmed query, ignoring
                                // case. Because the entries are joined, a query can span two of
                                // them: patterns ["hi", "there"] become "hi,there", so "hi,th"
                                // matches.
                                val model = it as MessageRuleModel?
                                (model?.receivedPatterns
                                    ?.joinToString(separator = ",").let { s1 ->
                                        s1 != null && s1.contains(
                                            constraint.toString().trim(),
                                            true,
                                        )
                                    }) || (model?.replyMessages?.joinToString(separator = ",")?.let { s2 ->
                                    s2.contains(
                                        constraint.toString().trim(),
                                        true,
                                    )
                                } == true)
                            }.let { addAll(it) }
                        }
                        if (results.isNotEmpty())
                            addAll(results)
                    }
                }
            }
            3 -> {
                val c = source as ItemListAdapter
                return if (constraint!!.isEmpty())
                    FilterResults().apply { values = c.items }
                else FilterResults().apply {
                    values = buildList {
                        val results = mutableListOf<Any?>().apply {
                            c.items.filter {
                                // Matches on tagTitle or message, each as a case-insensitive
                                // substring of the trimmed query; a null model matches nothing.
                                val model = it as TagModel?
                                (model?.tagTitle.let { s1 ->
                                    s1 != null && s1.contains(
                                        constraint.toString().trim(),
                                        true,
                                    )
                                }) || (model?.message?.let { s2 ->
                                    s2.contains(
                                        constraint.toString().trim(),
                                        true,
                                    )
                                } == true)
                            }.let { addAll(it) }
                        }
                        addAll(results)
                    }
                }
            }
            4 -> {

                val c = source as ContactSearchState
                return (if (constraint!!.isEmpty()) {
                    // An empty query also clears the state's selection before its full contacts
                    // list is returned.
                    c.apply { selection = null }.contacts
                } else {
                    // Unlike the other kinds, the query is not trimmed, and only the contact name
                    // is checked: "an" matches both "Ann" and "Joanna", but "an " matches neither.
                    val lowerCaseQuery = constraint.toString().lowercase(Locale.getDefault())
                    mutableListOf<ContactItem>().apply {
                        c.contacts.forEach { contact ->
                            if (contact.name.lowercase(Locale.getDefault()).contains(lowerCaseQuery))
                                add(contact)
                        }
                    }
                }).let {
                    FilterResults().apply {
                        values = it
                    }
                }
            }
            else -> {

                val c = source as MessageRuleListAdapter
                return if (constraint!!.isEmpty())
                    FilterResults().apply { values = c.messageRules }
                else FilterResults().apply {
                    values = buildList {
                        val results = mutableListOf<Any?>().apply {
                            c.messageRules.filter {
                                // Same rule as kind 2, but it reads messageRules from a
                                // MessageRuleListAdapter instead of items from an ItemListAdapter.
                                val model = it as MessageRuleModel?
                                (model?.receivedPatterns
                                    ?.joinToString(separator = ",").let { s1 ->
                                        s1 != null && s1.contains(
                                            constraint.toString().trim(),
                                            true,
                                        )
                                    }) || (model?.replyMessages?.joinToString(separator = ",")?.let { s2 ->
                                    s2.contains(
                                        constraint.toString().trim(),
                                        true,
                                    )
                                } == true)
                            }.let { addAll(it) }
                        }
                        if (results.isNotEmpty())
                            addAll(results)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread with whatever performFiltering produced; each branch casts source to
     * the same type that its kind used there.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        /** Now we have to inform the adapter about the new list filtered */
        when (kind) {
            // The as? cast skips the update when values is null or not a List.
            0 -> (results.values as? List<*>)?.let { (source as ItemListAdapter).showFiltered(it) }
            1 ->
                results.values?.let {
                    with(source as StringListAdapter) {
                        // The cast relies on the ArrayList that performFiltering built for this
                        // kind.
                        displayItems = it as ArrayList<String>
                        notifyDataSetChanged()
                    }
                }
            2 -> (results.values as? List<*>)?.let { (source as ItemListAdapter).showFiltered(it) }
            3 -> (results.values as? List<*>)?.let { (source as ItemListAdapter).showFiltered(it) }
            4 ->
                with(source as ContactSearchState) {
                    // Replaces filtered with the returned list, which after an empty query is the
                    // state's own contacts list, then refreshes the view.
                    filtered = results.values as MutableList<ContactItem>?
                    notifyDataSetChanged()
                }
            // A copy, since an empty search returns the adapter's own list.
            else -> (results.values as? List<*>)?.let { (source as MessageRuleListAdapter).submitList(it.filterIsInstance<MessageRuleModel>()) }
        }
    }
}
