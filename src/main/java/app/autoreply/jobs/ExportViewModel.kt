/*
 * Holds the export screen's filters and paging counters. It launches page loads and the full
 * export in viewModelScope, and pageJob and exportJob keep at most one of each running.
 * applyFilters resets the counters and restarts paging, loadMore continues paging, and export
 * collects everything once. Results land on reportResult, on items (shared with resultData) and on
 * errorData.
 */
package app.autoreply.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.autoreply.dao.AutoReplyRepository
import app.prefs.AppPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ReadState

/**
 * The chat-history export screen (ExportChatMessageHistoryFragment): pages through the report rows
 * that match its filters (reportPage, on [reportResult]) and collects all of them for the CSV
 * file (collectItems, on [items]). Filters: [chatTitle] and [searchMessage] (the date range),
 * [type] 0 individual chats, 1 groups, 2 every chat, and [ids] the chosen rules.
 */
class ExportViewModel(
    val repository: AutoReplyRepository,
    val preferences: AppPreferences,
) : BaseViewModel() {

    /**
     * Another name for preferences; both return the same object.
     */
    val settings: AppPreferences get() = preferences

    /**
     * The date range of the rows ("yyyy-MM-dd HH:mm:ss", the report queries' fromDate and toDate,
     * under the names the report coroutines read); both empty means no date limit.
     */
    var chatTitle: String = ""
    var searchMessage: String = ""
    var type: Int = 2
    /** The chosen rules' ids (the report queries bind them as numbers); empty means every rule. */
    var ids: ArrayList<Long> = ArrayList()

    /**
     * Rows per page. offset counts the rows already shown, and hasMore false makes loadMore do
     * nothing.
     */
    val pageSize = 20
    var offset = 0
    var hasMore = true

    /**
     * Kept so that new filters can cancel a page still loading, and so that loadMore never starts
     * a second page at the same time.
     */
    private var pageJob: Job? = null
    /**
     * export returns early while this job is active, so only one export runs at a time.
     */
    private var exportJob: Job? = null

    /** ReadState while a page loads, then SpreadsheetError(rows of that page). */
    val reportResult = MutableLiveData<Any?>()

    /** SpreadsheetError(all matching rows) once an export has collected them. */
    val items = MutableLiveData<Any?>()

    /** The screen reads the export result under this name (the same holder as [items]). */
    @JvmField
    val resultData: MutableLiveData<Any?> = items

    /** A failed export (SpreadsheetSuccess with the message), cleared with the result. */
    @JvmField
    val errorData = MutableLiveData<Any?>()

    /**
     * Sets the filters and loads the first page again; a page still loading is cancelled.
     * [refresh] says a pull-to-refresh started it (only the spinner shows).
     */
    fun applyFilters(chatTitle: String, searchMessage: String, type: Int, ids: List<Long>, refresh: Boolean) {
        this.chatTitle = chatTitle
        this.searchMessage = searchMessage
        this.type = type
        this.ids = ArrayList(ids)
        // New filters start over from the first page, with paging allowed again.
        offset = 0
        hasMore = true
        // Cancelled before the new launch, so a slow page of the old filters cannot post after the
        // first page of the new ones.
        pageJob?.cancel()
        // The first ReadState flag picks the pull-to-refresh spinner over the full loader. The
        // second flag is false because this is not a load-more.
        reportResult.setValue(ReadState(refresh, false))
        pageJob = viewModelScope.launch { reportPage() }
    }

    /** Loads the page after the rows shown, while the last page was not empty. */
    fun loadMore() {
        // Skips when the end was reached or a page is still loading, so scrolling cannot queue
        // duplicate page requests.
        if (!hasMore || pageJob?.isActive == true) return
        // ReadState(false, true) marks a load-more, unlike the first-page state set by
        // applyFilters.
        reportResult.setValue(ReadState(false, true))
        pageJob = viewModelScope.launch { reportPage() }
    }

    /** Collects every matching row for the CSV file. */
    fun export() {
        if (exportJob?.isActive == true) return
        exportJob = viewModelScope.launch {
            try {
                collectItems()
            } catch (e: Exception) {
                // Any exception while collecting ends in the export-failed message. setValue works
                // here because viewModelScope runs on the main dispatcher.
                errorData.setValue(state.SpreadsheetSuccess(com.prilavex.autoreply.R.string.failed_to_export_report))
            }
        }
    }
}
