/*
 * Runs one spreadsheet sync on the IO dispatcher and maps the outcome to a WorkManager result:
 * success when every import finishes, failure when any exception escapes.
 */
package background

import androidx.work.ListenableWorker
import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PeriodicSpreadsheetJob(private val worker: PeriodicSpreadsheetBackgroundWorker) {
    suspend fun run(): ListenableWorker.Result {
        return try {
            // A missing tag falls back to Unknown, which only changes the completion message.
            val workTag = worker.inputData.getString("work_tag_param") ?: "Unknown"
            withContext(Dispatchers.IO) {
                SpreadsheetSyncJob(worker, workTag).run()
            }

            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.failure()
        }
    }
}
