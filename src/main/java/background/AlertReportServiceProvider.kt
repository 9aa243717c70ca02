/*
 * Resolves one dependency from the worker's Koin container on each invocation, chosen by
 * serviceIndex: 0 gives AutoReplyRepository, 1 gives DataConverters, and any other index gives
 * AppPreferences.
 */
package background

import com.prilavex.autoreply.workmanager.PeriodicAlertReportBackgroundWorker

import app.autoreply.dao.DataConverters
import app.prefs.AppPreferences
import app.autoreply.dao.AutoReplyRepository

class AlertReportServiceProvider(
    private val worker: PeriodicAlertReportBackgroundWorker,
    private val serviceIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (serviceIndex) {
        0 -> worker.getKoin().get(AutoReplyRepository::class, null, null)
        1 -> worker.getKoin().get(DataConverters::class, null, null)
        else -> worker.getKoin().get(AppPreferences::class, null, null)
    }
}
