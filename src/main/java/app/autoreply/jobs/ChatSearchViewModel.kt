/*
 * Pages through chat-message search results for one title and query, publishing a loading state
 * and then each page on results. search stores the new filters, resets paging and reloads.
 * loadPage cancels the previous job, waits 500 ms, queries the DAO at the current offset and
 * updates offset and hasMore. When the app is not purchased, it splices placeholder rows into the
 * page before publishing it.
 */
package app.autoreply.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavex.autoreply.models.ReportModel
import app.autoreply.dao.AutoReplyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import state.ReadState
import state.SpreadsheetError

class ChatSearchViewModel(
    private val repository: AutoReplyRepository,
    private val settings: AppPreferences
) : BaseViewModel() {

    private var loadJob: Job? = null
    private var offset = 0
    private var chatTitle = ""
    private var searchMessage = ""
    private var searchExact = false
    var hasMore = true
    private val pageSize = 20

    private val _results = MutableLiveData<Any?>()
    val results: LiveData<Any?> = _results

    init {
        // The first load runs with an empty title and query and no progress indicator.
        loadPage(withProgress = false, loadingMore = false)
    }

    fun search(chatTitle: String, searchMessage: String, exact: Boolean) {
        // loadPage cancels any running page; the new query starts again from offset 0.
        this.chatTitle = chatTitle
        searchExact = exact
        hasMore = true
        this.searchMessage = searchMessage
        offset = 0
        loadPage(withProgress = true, loadingMore = false)
    }

    fun loadPage(withProgress: Boolean = false, loadingMore: Boolean = false) {
        // The loading state is emitted at once, before any earlier job is cancelled and before the
        // query runs.
        _results.setValue(ReadState(withProgress, loadingMore))
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The pause lets a newer call cancel this job before the DAO is queried, so rapid
            // calls hit the database once.
            delay(500)
            val seedList = mutableListOf<Any>()
            val items = repository.dao.searchMessages(
                title = chatTitle,
                exact = searchExact,
                query = searchMessage,
                pageSize = pageSize,
                offset = offset
            )
            // An empty page ends paging; offset counts only the DAO rows, never the placeholders.
            hasMore = items.isNotEmpty()
            offset += items.size
            seedList.addAll(items)
            if (!settings.isPurchased) {
                // Insert an empty ReportModel placeholder at every tenth position
                val totalChunk = pageSize / 2
                // With pageSize 20, a page of 20 rows gets placeholders at indexes 10 and 20. A
                // page of 9 rows gets none.
                val adGroups = seedList.size / totalChunk
                repeat(adGroups) { index ->
                    if (seedList.size >= 10) {
                        seedList.add((index + 1) * 10, ReportModel())
                    }
                }
            }
            _results.setValue(SpreadsheetError(seedList))
        }
    }
}
