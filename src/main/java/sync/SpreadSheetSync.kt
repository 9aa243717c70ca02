/*
 * Suspends on the service's syncMessages for the given model and hands back its DriveResult as is,
 * adding no handling of its own.
 */
package sync

import app.cloud.DriveSyncService
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import model.DriveResult

/**
 * The background side of the spreadsheet sync: reads a linked spreadsheet again into its stored
 * rows, as a manual sync does.
 */
class SpreadSheetSync(private val service: DriveSyncService) {
    suspend fun importSpreadSheetQuery(model: ActiveSpreadSheetModel): DriveResult =
        service.syncMessages(model)
}
