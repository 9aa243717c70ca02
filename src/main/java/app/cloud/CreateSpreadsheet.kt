/*
 * Creates a Google Sheets spreadsheet with the given title and one tab, then turns the API
 * response into a SpreadsheetInfo. It checks sign-in on tokenSource, calls initServices so the
 * sheets client exists, and returns Success or Failure instead of throwing, with exceptions passed
 * through mapError.
 */
package app.cloud

import app.cloud.DriveSyncService.Companion.mapError
import com.google.api.services.sheets.v4.model.Sheet
import com.google.api.services.sheets.v4.model.SheetProperties
import com.google.api.services.sheets.v4.model.Spreadsheet
import com.google.api.services.sheets.v4.model.SpreadsheetProperties
import model.Failure
import model.NotAuthorizedException
import model.SheetEntry
import model.SheetInfo
import model.SpreadsheetInfo
import model.SpreadsheetTitle
import model.Success

suspend fun DriveSyncService.createSpreadsheet(title: String): Result<SpreadsheetInfo> {
    return try {
        if (!tokenSource.isSignedIn()) {
            return Failure(NotAuthorizedException())
        }

        initServices()
        // If initServices leaves sheets null, the NotAuthorizedException thrown here is caught
        // below and goes through mapError, unlike the sign-in check, which returns its Failure
        // directly.
        val service = sheets ?: throw NotAuthorizedException()

        // Create new spreadsheet with one sheet
        val spreadsheet = Spreadsheet().apply {
            properties = SpreadsheetProperties().apply {
                this.title = title
            }
            sheets = listOf(
                Sheet().apply {
                    properties = SheetProperties().apply {
                        this.title = "Sheet1"
                        // Sheet id 0 and index 0 make the single tab the first one; the fields are
                        // read back from the response below, so the server's values are what the
                        // caller sees.
                        this.sheetId = 0
                        this.index = 0
                    }
                }
            )
        }

        val response = service
            .spreadsheets()
            .create(spreadsheet)
            .execute()

        val spreadsheetId = response.spreadsheetId ?: ""
        val actualTitle = response.properties?.title ?: title
        val sheetsList = response.sheets?.map { sheet ->
            SheetEntry(
                SheetInfo(
                    sheetId = sheet.properties?.sheetId ?: 0,
                    title = sheet.properties?.title ?: "Sheet1",
                    index = sheet.properties?.index ?: 0
                )
            )
        } ?: emptyList()
        val urlStr = response.spreadsheetUrl ?: ""

        Success(SpreadsheetInfo(spreadsheetId, SpreadsheetTitle(actualTitle), sheetsList, urlStr))
    } catch (e: Exception) {
        Failure(mapError(e))
    }
}
