/*
 * Resolves one dependency from the widget worker's Koin container on each invocation: index 0
 * gives AutoReplyRepository and any other index gives DataConverters.
 */
package background

import com.prilavex.autoreply.workmanager.ReportWidgetUpdateWorker

import app.autoreply.dao.DataConverters
import app.autoreply.dao.AutoReplyRepository

class WidgetServiceProvider(
    private val worker: ReportWidgetUpdateWorker,
    private val serviceIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (serviceIndex) {
        0 -> worker.getKoin().get(AutoReplyRepository::class, null, null)
        else -> worker.getKoin().get(DataConverters::class, null, null)
    }
}
