/*
 * Lists Drive files whose MIME type is the Google Sheets type and maps each to a SpreadsheetInfo
 * with an empty sheet list, because only Drive metadata is fetched, not the tabs.
 */
package app.cloud

import app.cloud.DriveSyncService.Companion.mapError
import model.Failure
import model.NotAuthorizedException
import model.SpreadsheetInfo
import model.SpreadsheetTitle
import model.Success

suspend fun DriveSyncService.listSpreadsheetFiles(): Result<List<SpreadsheetInfo>> {
    return try {
        if (!tokenSource.isSignedIn()) {
            return Failure(NotAuthorizedException())
        }

        initServices()
        val service = drive ?: throw NotAuthorizedException()

        val mimeType = "application/vnd.google-apps.spreadsheet"
        // Only one request is made, so at most 100 files from the first page are returned; the
        // fields mask limits the reply to the listed file attributes.
        val fileList = service.files()
            .list()
            .setQ("mimeType='$mimeType'")
            .setPageSize(100)
            .setFields("files(id,name,mimeType,createdTime,modifiedTime)")
            .execute()

        val spreadsheets = fileList.files?.map { file ->
            SpreadsheetInfo(
                spreadsheetId = file.id ?: "",
                title = SpreadsheetTitle(file.name ?: "Untitled"),
                sheets = emptyList(),
                spreadsheetUrl = "https://docs.google.com/spreadsheets/d/${file.id}"
            )
        } ?: emptyList()

        Success(spreadsheets)
    } catch (e: Exception) {
        Failure(mapError(e))
    }
}
