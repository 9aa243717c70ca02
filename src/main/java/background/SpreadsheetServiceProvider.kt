/*
 * Resolves one dependency from the worker's Koin container on each invocation: index 0 gives
 * SpreadSheetSync and any other index gives AutoReplyRepository.
 */
package background

import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker

import app.autoreply.dao.AutoReplyRepository
import sync.SpreadSheetSync

class SpreadsheetServiceProvider(
    private val worker: PeriodicSpreadsheetBackgroundWorker,
    private val serviceIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (serviceIndex) {
        0 -> worker.getKoin().get(SpreadSheetSync::class, null, null)
        else -> worker.getKoin().get(AutoReplyRepository::class, null, null)
    }
}
