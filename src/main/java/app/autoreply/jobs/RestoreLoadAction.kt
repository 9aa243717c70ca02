/*
 * Invoked as the body of the page job. After the delay it reads one page through searchReports
 * and, for users without Pro, inserts ad slots. It then posts the list to the view model's state.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.ReportModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import state.SpreadsheetError

/**
 * Loads one page of the message history (RestoreViewModel, shown by MessageHistoryFragment): the
 * received messages of every chat whose text contains the query, newest first, with the reply
 * sent to each. Like ChatSearchViewModel it waits 500 ms first, so typing cancels the earlier
 * search before it queries, and it puts an empty ReportModel (an ad slot) after every 10 rows for
 * users without Pro. The completion argument of the launch form is unused.
 */
class RestoreLoadAction(
    private val viewModel: RestoreViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the job during this delay means no query runs.
        delay(500)
        val pageSize = viewModel.pageSize
        // With search off, an empty query is sent instead of the typed one.
        val query = if (viewModel.searchEnabled) viewModel.query else ""
        // The offset skips retryCount whole pages. Example: with pageSize 20 and retryCount 2, the
        // query reads rows 40 to 59.
        val items = viewModel.repository.dao.searchReports(query, pageSize, viewModel.retryCount * pageSize)
        val seedList = mutableListOf<Any>()
        seedList.addAll(items)
        if (!viewModel.preferences.isPurchased) {
            // Example: pageSize 20 and 20 rows give adGroups = 20 / 10 = 2. Slots go in at index
            // 10 and then at index 20 of the growing list, so, counting the first slot, the second
            // one follows 19 rows.
            val adGroups = seedList.size / (pageSize / 2)
            repeat(adGroups) { index ->
                if (seedList.size >= 10) seedList.add((index + 1) * 10, ReportModel())
            }
        }
        // postValue is used because this body may resume off the main thread.
        viewModel.state.postValue(SpreadsheetError(seedList))
    }
}
