package background

import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker

import repository.AutoReplyRepository
import sync.SpreadSheetSync

class SpreadsheetServiceProvider(
    private val worker: PeriodicSpreadsheetBackgroundWorker,
    private val serviceIndex: Int
) : () -> Any {
    /**
     * Index 0 resolves SpreadSheetSync; every other index resolves the repository.
     */
    override fun invoke(): Any = when (serviceIndex) {
        0 -> (worker.a().a as H7.a_2).b.a(SpreadSheetSync::class, null)
        else -> (worker.a().a as H7.a_2).b.a(AutoReplyRepository::class, null)
    }
}
