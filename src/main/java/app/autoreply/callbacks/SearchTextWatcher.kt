/*
 * Reacts to edits in a text field on behalf of one of several screens, choosing its behaviour from
 * kind and casting target to the type that kind expects. afterTextChanged updates the menu-reply
 * editors for kinds 0 and 1 and hands kinds 2, 4, 5, 7 and 8 to applySearch. applySearch either
 * runs an adapter filter or restarts a view-model message search. onTextChanged drives the search
 * view for kind 3, the typing notice for kind 6 and the contact list for kind 9. A target of the
 * wrong type for its kind makes the unchecked cast throw, so each kind must be paired with its
 * matching target.
 */
package app.autoreply.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Filterable
import app.autoreply.adapters.SearchFilter
import app.autoreply.jobs.RestoreViewModel
import com.hbb20.CountryCodePicker
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity
import java.util.Locale
import app.autoreply.ui.TypingNotifier
import countrypicker.ContactListAdapter

// One watcher shared by several screens; kind selects which target it updates.
class SearchTextWatcher(val target: Any, val kind: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        when(kind) {
            0 -> {
                val fragment = target as CreateMenuReplyFragment
                val str = s.toString()
                // The title error is cleared only once text is present, so an empty title keeps
                // any error already shown.
                if (str.isNotEmpty()){
                    fragment.binding?.titleInput?.error = null
                }
                // The same text is written to both title and message, so after each edit here the
                // two match.
                fragment.model.title = str
                fragment.model.message = str

                // The summary is refreshed from the new model state, and this is skipped while the
                // adapter is null.
                fragment.adapter?.let { it.publishSummary() }
            }

            1 -> {
                val fragment = target as CreateSubMenuReplyFragment
                val str = s.toString()
                if (str.isNotEmpty()){
                    fragment.binding?.titleInput?.error = null
                }
                // Only replyText is updated here, unlike kind 0, which writes into a model.
                fragment.replyText = str

                fragment.adapter?.let { it.publishSummary() }
            }

            2, 4, 5, 7, 8 -> {
                // A null Editable is ignored, so no search runs.
                if (s != null) {
                    applySearch(s)
                }
            }

            3 -> {

            }

            6 -> {

            }

            9 -> {

            }

            else -> {
                // Only checks that the target is a country code picker
                target as CountryCodePicker
            }

        }
    }

    // Applies the typed query to the search of the target screen
    fun applySearch(editable: Editable) {

        // Kinds 2, 4 and 5 pass the query to the Android Filter of the screen's adapter, and
        // nothing happens when the adapter or its filter is null.
        when(kind) {
            2 -> {
                (target as MenuReplyFragment).adapter?.filter?.filter(editable.toString())
            }

            4 -> {
                (target as RulesFragment).callback?.filter?.filter(editable.toString())
            }

            5 -> {
                (target as TagsFragment).itemAdapter?.filter?.filter(editable.toString())
            }

            7 -> {
                // The search is scoped to the fragment's current chatName and isGroup flag.
                val fragment = target as ChatMessageHistoryFragment
                fragment.viewModel.search(
                    fragment.chatName,
                    editable.toString(),
                    fragment.isGroup
                )
            }

            else -> {
                // This branch is reached for kind 8 and for any other kind passed to applySearch
                // directly.
                val viewModel = (target as MessageHistoryFragment).historyViewModel
                val query = editable.toString()

                // Restarts the message search from the first page
                viewModel.searchJob?.cancel(null)
                // The search state is written before loadMessages is called, so the load starts at
                // page 0 with the new query.
                viewModel.isSearching = true
                viewModel.searchMessage = query
                viewModel.page = 0
                RestoreViewModel.loadMessages(viewModel, 2)
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

        if (kind == 6) {

            // Only kind 6 acts here, and only when characters are about to be replaced after the
            // first position; for "ab@c" with start 3 and count 1, text[2] is '@'.
            if (count > 0 && start > 0) {

                // Any exception from the lookup is caught and ignored.
                try {

                    val c = text[start - 1]

                    if (c == '#' || c == '@') {
                    } else if (Character.isLetterOrDigit(c)) {
                    } else {
                    }
                } catch (ex: Exception) {
                }


            }

        }

    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

        when(kind) {

            0 -> {

            }

            1 -> {

            }

            2 -> {

            }

            3 -> {
                (target as MaterialSearchView).let { v ->

                    v.l = text

                    // The filter runs only when n is Filterable, with v passed as the
                    // FilterListener that receives the result.
                    if (v.n != null && v.n is Filterable)
                        (v.n as Filterable).filter.filter(text, v)

                    v.l = v.f.text

                    // The visibility of i and the flag given to f follow whether l, re-read from
                    // f's text, is empty.
                    if (!TextUtils.isEmpty(v.l)) {
                        v.i.visibility = View.VISIBLE
                        v.f(false)
                    }
                    else {
                        v.i.visibility = View.GONE
                        v.f(true)
                    }

                    val l = v.m
                    // Contact filtering runs only when the text differs from k, which holds the
                    // text from the previous call, so repeating the same text does not filter
                    // again.
                    if (l != null && !TextUtils.equals(text, v.k)) {
                        val input = text.toString()
                        (l as MultiContactPickerActivity).h?.let { state ->
                            state.query = input
                            // A SearchFilter of kind 4 over the picker's state h runs with the
                            // query just stored.
                            SearchFilter(state, 4).filter(state.query)
                        }
                    }

                    v.k = text.toString()
                }
            }

            4 -> {

            }

            5 -> {

            }

            6 -> {
                val textChanged = target as TypingNotifier

                try {

                    if (text.isNotEmpty()) {

                        // notifyTyping fires on every change that leaves the text non-empty.
                        textChanged.notifyTyping()

                        if (start < text.length) {

                            // ss indexes the last inserted character, so inserting one character
                            // at start 4 gives ss = 4. A pure deletion at start 0 gives ss = -1,
                            // and no character is read.
                            val ss = start + count - 1

                            if (ss >= 0) {

                                val c = text[ss]
                                if (c == '#' || c == '@') {
                                } else if (Character.isLetterOrDigit(text[start])) {
                                } else {
                                }
                            } else {
                            }

                        }
                    }
                } catch (ex: Exception) {
                }

            }

            7 -> {

            }

            8 -> {

            }

            9 -> {
                (target as ContactListAdapter).let { v ->

                    val str = text.toString()

                    v.k.visibility = View.GONE

                    // The query is lowercased with the default locale and one leading '+' is
                    // dropped, so "+44" is filtered as "44".
                    var value = str.lowercase(Locale.getDefault())

                    if (value.isNotEmpty() && value[0] == '+')
                        value = value.substring(1, value.length)

                    // i is replaced by the filterContacts result, k is shown only when that result
                    // is empty, and notifyDataSetChanged redraws the list.
                    v.i = v.filterContacts(value)
                    if (v.i.isEmpty())
                        v.k.visibility = View.VISIBLE

                    v.notifyDataSetChanged()

                    // The visibility of q uses the trimmed text, so a whitespace-only entry such
                    // as "  " hides q even though filtering used the untrimmed value.
                    if (TextUtils.isEmpty(text.toString().trim { it <= ' ' }))
                        (target as ContactListAdapter).q.visibility = View.GONE
                    else
                        target.q.visibility = View.VISIBLE
                }
            }

        }
    }

}
