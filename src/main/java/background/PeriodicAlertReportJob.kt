/*
 * Runs the report step for the alert worker. If the isReportAlertEnable preference allows it,
 * AlertReportNotifier runs on the IO dispatcher, and the outcome is mapped to a WorkManager
 * result.
 */
package background

import androidx.work.ListenableWorker
import com.prilavex.autoreply.workmanager.PeriodicAlertReportBackgroundWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PeriodicAlertReportJob(private val worker: PeriodicAlertReportBackgroundWorker) {
    suspend fun run(): ListenableWorker.Result {
        return try {
            val workTag = worker.inputData.getString("report_alert_param") ?: "Unknown"
            // A preference that was never written counts as enabled. When it is disabled, the job
            // still returns success.
            if (worker.appPrefs.value.preferences.getBoolean("isReportAlertEnable", true)) {
                withContext(Dispatchers.IO) {
                    AlertReportNotifier(worker, workTag).run()
                }
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.failure()
        }
    }
}
