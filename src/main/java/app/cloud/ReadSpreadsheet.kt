/*
 * Reads every tab of a spreadsheet into SpreadsheetData: one metadata request lists the tabs, then
 * one values request per tab fetches its cells as strings. Each tab adds an API call inside map,
 * so a spreadsheet with three tabs makes four requests in total.
 */
package app.cloud

import app.cloud.DriveSyncService.Companion.mapError
import model.Failure
import model.NotAuthorizedException
import model.SheetRows
import model.Success
import model.SpreadsheetData

suspend fun DriveSyncService.readSpreadsheet(spreadsheetId: String): Result<SpreadsheetData> {
    return try {
        if (!tokenSource.isSignedIn()) {
            return Failure(NotAuthorizedException())
        }

        initServices()
        val service = sheets ?: throw NotAuthorizedException()

        val response = service
            .spreadsheets()
            .get(spreadsheetId)
            .execute()

        val sheetList = response.sheets?.map { sheet ->
            val sheetName = sheet.properties?.title ?: "Sheet1"
            // The range covers columns A to Z and rows 1 to 1000; for a tab named Data it becomes
            // Data!A1:Z1000, and cells outside it are not read.
            val range = "$sheetName!A1:Z1000"

            val valuesResponse = service
                .spreadsheets()
                .values()
                .get(spreadsheetId, range)
                .execute()

            // Walks the values of the response map and keeps each nested list row as strings
            val rows = ArrayList<List<String>>()
            (valuesResponse.values ?: emptyList<Any?>()).map { value ->
                if (value is List<*>) {
                    value.map { row ->
                        if (row is List<*>) {
                            // Null cells become empty strings and other cells use toString, so
                            // numbers arrive as their text form.
                            rows.add(row.map { cell -> cell?.toString() ?: "" })
                        }
                    }
                }
            }

            SheetRows(
                sheetName = sheetName,
                values = rows
            )
        } ?: emptyList()

        Success(SpreadsheetData(
            spreadsheetId = response.spreadsheetId ?: "",
            title = response.properties?.title ?: "Untitled",
            sheets = sheetList
        ))
    } catch (e: Exception) {
        Failure(mapError(e))
    }
}
