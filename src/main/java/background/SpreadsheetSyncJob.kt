/*
 * Imports every spreadsheet stored in the repository through the worker's sync service, one at a
 * time, and reports the elapsed milliseconds.
 */
package background

import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker

class SpreadsheetSyncJob(
    private val worker: PeriodicSpreadsheetBackgroundWorker,
    private val workTag: String
) {
    suspend fun run(): String {
        val startTime = System.currentTimeMillis()

        // Get spreadsheets to sync
        val spreadSheets = worker.repository.value.dao.getSpreadSheets()

        // Sync the spreadsheets one after another
        spreadSheets.map {
            // An exception here stops the remaining imports and propagates to the caller. An empty
            // list just returns the message.
            worker.driveSync.value.importSpreadSheetQuery(it)
        }

        return "Background task completed in ${System.currentTimeMillis() - startTime}ms for work tag: $workTag"
    }
}
