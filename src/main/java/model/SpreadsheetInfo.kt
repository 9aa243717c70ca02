/*
 * Value types for spreadsheets, their sheets, their cell rows and Drive files. As data classes
 * they compare by every field and can be changed through copy().
 */
package model

/** A spreadsheet of the user's Drive, as listed or created. */
data class SpreadsheetInfo(
    val spreadsheetId: String,
    val title: SpreadsheetTitle,
    val sheets: List<SheetEntry>,
    val spreadsheetUrl: String
)

/** The title of a spreadsheet. */
data class SpreadsheetTitle(val title: String) {
    /**
     * Returns the bare title, so the wrapper prints as plain text wherever it is converted to a
     * string.
     */
    override fun toString(): String = title
}

/** One sheet (tab) of a spreadsheet. */
data class SheetEntry(val properties: SheetInfo)

/**
 * Identifies one sheet by its numeric id, its tab title and its position index.
 */
data class SheetInfo(
    val sheetId: Int,
    val title: String,
    val index: Int
)

/** The cell values of a spreadsheet, sheet by sheet. */
data class SpreadsheetData(
    val spreadsheetId: String,
    val title: String,
    val sheets: List<SheetRows>
)

/** The rows of one sheet, each row its cells as text. */
data class SheetRows(
    val sheetName: String,
    val values: List<List<String>>
)

/** A file of the user's Drive, as listed. */
data class DriveFile(
    val id: String,
    val name: String,
    val mimeType: String,
    val sizeBytes: Long?,
    val createdTime: String,
    val modifiedTime: String,
    val webViewLink: String,
    val webContentLink: String
)

/** A text file to write to Drive: a new one when [fileId] is null, else that file. */
data class UploadRequest(
    val name: String,
    val mimeType: String,
    val content: String,
    val fileId: String? = null
)
