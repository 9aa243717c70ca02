/*
 * Loads the next page of reports for the export filters after a half-second pause and publishes it
 * on reportResult. Unpurchased installs get placeholder rows spliced in.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.ReportModel
import kotlinx.coroutines.delay
import state.SpreadsheetError

suspend fun ExportViewModel.reportPage() {
    delay(500)
    val items = repository.dao.queryReports(
        title = chatTitle,
        query = searchMessage,
        source = type,
        pageSize = pageSize,
        offset = offset,
        reportIds = ids
    )
    hasMore = items.isNotEmpty()
    // Offset advances only by the DAO rows, before any placeholders are added.
    offset += items.size
    val seedList = mutableListOf<Any>()
    seedList.addAll(items)
    if (!settings.isPurchased) {
        // Insert an empty ReportModel placeholder at every tenth position
        val totalChunk = pageSize / 2
        // With pageSize 20, a full page gets placeholders at indexes 10 and 20. Fewer than 10 rows
        // get none.
        val adGroups = seedList.size / totalChunk
        repeat(adGroups) { index ->
            if (seedList.size >= 10) {
                seedList.add((index + 1) * 10, ReportModel())
            }
        }
    }
    reportResult.setValue(SpreadsheetError(seedList))
}
