package background

import com.prilavex.autoreply.workmanager.PeriodicAlertReportBackgroundWorker

import app.autoreply.dao.DataConverters
import app.prefs.AppPreferences
import repository.AutoReplyRepository

/**
 * Index 0 resolves the repository and 1 the data converters; any other index resolves
 * AppPreferences.
 */
class AlertReportServiceProvider(
    private val worker: PeriodicAlertReportBackgroundWorker,
    private val serviceIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (serviceIndex) {
        0 -> (worker.a().a as H7.a_2).b.a(AutoReplyRepository::class, null)
        1 -> (worker.a().a as H7.a_2).b.a(DataConverters::class, null)
        else -> (worker.a().a as H7.a_2).b.a(AppPreferences::class, null)
    }
}
