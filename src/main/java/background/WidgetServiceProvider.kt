package background

import com.prilavex.autoreply.workmanager.ReportWidgetUpdateWorker

import app.autoreply.dao.DataConverters
import repository.AutoReplyRepository

class WidgetServiceProvider(
    private val worker: ReportWidgetUpdateWorker,
    private val serviceIndex: Int
) : () -> Any {
    /**
     * Index 0 resolves the repository; every other index resolves DataConverters.
     */
    override fun invoke(): Any = when (serviceIndex) {
        0 -> (worker.a().a as H7.a_2).b.a(AutoReplyRepository::class, null)
        else -> (worker.a().a as H7.a_2).b.a(DataConverters::class, null)
    }
}
