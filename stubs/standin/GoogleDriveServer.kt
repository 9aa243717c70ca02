// Stand-in for the Google Drive v3 and Sheets v4 servers, which can't be had here. Point the app's
// settings "server_drive" and "server_sheets" (app.api.ServerAddresses) at [url]. It keeps files
// and spreadsheets in memory, shared by both APIs as on Google's side (a spreadsheet is a Drive
// file of the spreadsheet type), for requests that carry a bearer token (else 401):
// - Drive: files.list (q clauses mimeType/name = '...' and trashed = false, joined by "and"),
//   files.create (metadata), files.update with a resumable upload (the content is stored),
//   files.get (metadata, or the stored content with alt=media).
// - Sheets: spreadsheets.create (title and sheets), spreadsheets.get, values.get and values.update
//   of an A1 range.
package standin

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class GoogleDriveServer : LocalHttpServer() {

    class DriveFile(val id: String, var name: String, var mimeType: String) {
        var content = ByteArray(0)
        val createdTime: String = now()
        var modifiedTime: String = createdTime
    }

    class Sheet(val sheetId: Int, val title: String) {
        /** Rows of cells, row 1 first. */
        val rows = ArrayList<MutableList<String>>()
    }

    class Spreadsheet(val id: String, var title: String) {
        val sheets = ArrayList<Sheet>()
    }

    val files = ConcurrentHashMap<String, DriveFile>()
    val spreadsheets = ConcurrentHashMap<String, Spreadsheet>()
    private val uploads = ConcurrentHashMap<String, String>()
    private var next = 0

    @Synchronized
    private fun newId(prefix: String) = prefix + (++next).toString().padStart(4, '0')

    override fun handle(request: Request): Answer {
        val auth = request.header("authorization")
        // Any non-empty bearer token is accepted as it stands, while Google's servers check that
        // the token is valid and grants access.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length <= 7) {
            return error(401, "Request is missing required authentication credential.", "UNAUTHENTICATED")
        }
        val method = request.header("x-http-method-override") ?: request.method
        val path = request.path
        synchronized(this) {
            return when {
                path.startsWith("/upload/session/") -> finishUpload(path.removePrefix("/upload/session/"), request)
                path.startsWith("/upload/drive/v3/files") -> startUpload(path.removePrefix("/upload/drive/v3/files").trim('/'), request)
                path.startsWith("/drive/v3/files") || path.startsWith("/download/drive/v3/files") ->
                    drive(method, path.substringAfter("/drive/v3/files").trim('/'), request)
                path.startsWith("/v4/spreadsheets") -> sheets(method, path.removePrefix("/v4/spreadsheets").trim('/'), request)
                else -> error(404, "Not Found: $path", "NOT_FOUND")
            }
        }
    }

    // ---- Drive ----

    private fun drive(method: String, id: String, request: Request): Answer {
        if (id.isEmpty()) {
            return when (method) {
                "GET" -> list(request.query["q"])
                "POST" -> {
                    val body = if (request.bytes.isEmpty()) JSONObject() else request.json()
                    val file = DriveFile(newId("file"), body.optString("name", "Untitled"), body.optString("mimeType", "application/octet-stream"))
                    files[file.id] = file
                    Answer(200, fileJson(file))
                }
                else -> error(405, "Method not allowed", "INVALID_ARGUMENT")
            }
        }
        val file = files[id] ?: return error(404, "File not found: $id.", "NOT_FOUND")
        // A file id takes only GET here. files.update of metadata (PATCH) and files.delete, which
        // Drive offers, answer 405.
        if (method != "GET") return error(405, "Method not allowed", "INVALID_ARGUMENT")
        return if (request.query["alt"] == "media") Answer(200, file.content, file.mimeType) else Answer(200, fileJson(file))
    }

    private fun list(q: String?): Answer {
        val clauses = (q ?: "").split(Regex("\\s+and\\s+", RegexOption.IGNORE_CASE)).map { it.trim() }.filter { it.isNotEmpty() }
        val tests = clauses.map { clause ->
            val m = Regex("(\\w+)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'").matchEntire(clause)
            when {
                // Nothing is ever trashed here, so trashed = false passes every file. Operators
                // such as contains, !=, or, and in parents, which Drive accepts, give 400.
                clause.replace(" ", "").equals("trashed=false", ignoreCase = true) -> { _: DriveFile -> true }
                m != null && m.groupValues[1] == "mimeType" -> { f: DriveFile -> f.mimeType == m.groupValues[2] }
                m != null && m.groupValues[1] == "name" -> { f: DriveFile -> f.name == m.groupValues[2] }
                else -> return error(400, "Invalid Value: $clause", "INVALID_ARGUMENT")
            }
        }
        val array = JSONArray()
        // Every match comes back in one page, with no nextPageToken and with all of fileJson's
        // fields whatever the fields parameter asks, unlike Drive.
        files.values.sortedBy { it.id }.filter { f -> tests.all { it(f) } }.forEach { array.put(fileJson(it)) }
        return Answer(200, JSONObject().put("kind", "drive#fileList").put("files", array))
    }

    /** Resumable upload, step 1: the metadata; the answer's Location is where the bytes go. */
    private fun startUpload(id: String, request: Request): Answer {
        // Drive also takes simple (media) and multipart uploads; here any other uploadType gets
        // 400.
        if (request.query["uploadType"] != "resumable") return error(400, "Only resumable uploads are offered here", "INVALID_ARGUMENT")
        val body = if (request.bytes.isEmpty()) JSONObject() else request.json()
        val file = files[id] ?: return error(404, "File not found: $id.", "NOT_FOUND")
        body.optString("name").takeIf { it.isNotEmpty() }?.let { file.name = it }
        val session = newId("upload")
        uploads[session] = file.id
        return Answer(200, ByteArray(0), headers = mapOf("Location" to url + "upload/session/" + session))
    }

    /** Resumable upload, step 2: the bytes (one chunk) are stored as the file's content. */
    private fun finishUpload(session: String, request: Request): Answer {
        val id = uploads.remove(session) ?: return error(404, "Upload session not found", "NOT_FOUND")
        val file = files[id] ?: return error(404, "File not found: $id.", "NOT_FOUND")
        // The whole body is taken as the complete content. Content-Range chunks are not assembled,
        // and the 308 that Drive sends for a partial resumable upload is never sent.
        file.content = request.bytes
        file.modifiedTime = now()
        return Answer(200, fileJson(file))
    }

    private fun fileJson(file: DriveFile) = JSONObject()
        .put("kind", "drive#file").put("id", file.id).put("name", file.name).put("mimeType", file.mimeType)
        .put("size", file.content.size.toString()).put("createdTime", file.createdTime).put("modifiedTime", file.modifiedTime)
        .put("webViewLink", url + "file/d/" + file.id)

    // ---- Sheets ----

    private fun sheets(method: String, rest: String, request: Request): Answer {
        if (rest.isEmpty()) {
            if (method != "POST") return error(405, "Method not allowed", "INVALID_ARGUMENT")
            val body = if (request.bytes.isEmpty()) JSONObject() else request.json()
            val title = body.optJSONObject("properties")?.optString("title")?.ifEmpty { null } ?: "Untitled spreadsheet"
            val file = DriveFile(newId("sheet"), title, SPREADSHEET_TYPE)
            files[file.id] = file
            val spreadsheet = Spreadsheet(file.id, title)
            val sheets = body.optJSONArray("sheets") ?: JSONArray()
            for (i in 0 until sheets.length()) {
                val properties = sheets.getJSONObject(i).optJSONObject("properties") ?: JSONObject()
                spreadsheet.sheets.add(Sheet(properties.optInt("sheetId", i), properties.optString("title", "Sheet${i + 1}")))
            }
            if (spreadsheet.sheets.isEmpty()) spreadsheet.sheets.add(Sheet(0, "Sheet1"))
            spreadsheets[spreadsheet.id] = spreadsheet
            return Answer(200, spreadsheetJson(spreadsheet))
        }
        val id = rest.substringBefore('/')
        val spreadsheet = spreadsheets[id] ?: return error(404, "Requested entity was not found.", "NOT_FOUND")
        if (!rest.contains("/values/")) {
            return if (method == "GET") Answer(200, spreadsheetJson(spreadsheet)) else error(405, "Method not allowed", "INVALID_ARGUMENT")
        }
        val range = rest.substringAfter("/values/")
        val sheetName = if (range.contains('!')) range.substringBefore('!').trim('\'') else null
        val sheet = (if (sheetName == null) spreadsheet.sheets.firstOrNull() else spreadsheet.sheets.firstOrNull { it.title == sheetName })
            ?: return error(400, "Unable to parse range: $range", "INVALID_ARGUMENT")
        val area = range.substringAfter('!', if (sheetName == null) range else "")
        val (from, to) = cells(area)
        return when (method) {
            "GET" -> {
                val values = JSONArray()
                for (r in from.first..minOf(to.first, sheet.rows.size - 1)) {
                    val row = sheet.rows[r]
                    val cells = (from.second..minOf(to.second, row.size - 1)).map { row[it] }.dropLastWhile { it.isEmpty() }
                    values.put(JSONArray(cells))
                }
                while (values.length() > 0 && values.getJSONArray(values.length() - 1).length() == 0) values.remove(values.length() - 1)
                val answer = JSONObject().put("range", "${sheet.title}!$area").put("majorDimension", "ROWS")
                if (values.length() > 0) answer.put("values", values)
                Answer(200, answer)
            }
            "PUT" -> {
                // valueInputOption is not read: each value is stored as its toString, so a formula
                // stays text and is never evaluated as it would be with USER_ENTERED.
                val values = request.json().optJSONArray("values") ?: JSONArray()
                var cellsUpdated = 0
                for (r in 0 until values.length()) {
                    val cells = values.getJSONArray(r)
                    while (sheet.rows.size <= from.first + r) sheet.rows.add(ArrayList())
                    val row = sheet.rows[from.first + r]
                    for (c in 0 until cells.length()) {
                        while (row.size <= from.second + c) row.add("")
                        row[from.second + c] = cells.get(c).toString()
                        cellsUpdated++
                    }
                }
                files[id]?.modifiedTime = now()
                // updatedRange repeats the requested area, e.g. Sheet1!A1:Z100 for a 2×2 write,
                // where the Sheets API reports the cells actually written, Sheet1!A1:B2.
                Answer(200, JSONObject().put("spreadsheetId", id).put("updatedRange", "${sheet.title}!$area")
                    .put("updatedRows", values.length()).put("updatedCells", cellsUpdated))
            }
            else -> error(405, "Method not allowed", "INVALID_ARGUMENT")
        }
    }

    private fun spreadsheetJson(s: Spreadsheet): JSONObject {
        val sheets = JSONArray()
        s.sheets.forEachIndexed { i, sheet ->
            sheets.put(JSONObject().put("properties", JSONObject().put("sheetId", sheet.sheetId).put("title", sheet.title)
                .put("index", i).put("sheetType", "GRID")))
        }
        return JSONObject().put("spreadsheetId", s.id).put("properties", JSONObject().put("title", files[s.id]?.name ?: s.title))
            .put("sheets", sheets).put("spreadsheetUrl", url + "spreadsheets/d/" + s.id)
    }

    private fun error(code: Int, message: String, status: String) = Answer(
        code, JSONObject().put("error", JSONObject().put("code", code).put("message", message).put("status", status)
            .put("errors", JSONArray().put(JSONObject().put("message", message).put("reason", status.lowercase()))))
    )

    companion object {
        const val SPREADSHEET_TYPE = "application/vnd.google-apps.spreadsheet"

        private fun now() = Instant.ofEpochMilli(System.currentTimeMillis()).toString()

        /** The (row, column) corners, 0-based, of an A1 area such as "A1:Z1000"; empty = whole sheet. */
        fun cells(area: String): Pair<Pair<Int, Int>, Pair<Int, Int>> {
            if (area.isEmpty()) return (0 to 0) to (Int.MAX_VALUE - 1 to Int.MAX_VALUE - 1)
            val corners = area.split(':').map { corner ->
                val m = Regex("([A-Za-z]*)(\\d*)").matchEntire(corner.replace("$", "")) ?: (null)
                val letters = m?.groupValues?.get(1) ?: ""
                val digits = m?.groupValues?.get(2) ?: ""
                val column = if (letters.isEmpty()) -1 else letters.uppercase().fold(0) { acc, ch -> acc * 26 + (ch - 'A' + 1) } - 1
                val row = if (digits.isEmpty()) -1 else digits.toInt() - 1
                row to column
            }
            val first = corners.first()
            val last = corners.last()
            return (maxOf(first.first, 0) to maxOf(first.second, 0)) to
                ((if (last.first < 0) Int.MAX_VALUE - 1 else last.first) to (if (last.second < 0) Int.MAX_VALUE - 1 else last.second))
        }
    }
}
