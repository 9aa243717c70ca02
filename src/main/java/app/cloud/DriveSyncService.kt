/*
 * Builds Google Drive and Sheets clients lazily from one access token and copies a spreadsheet's
 * reply rows into the local database. initServices must run before drive or sheets are used. It
 * returns early once both clients exist, and clearServices signs out and drops them so the next
 * call fetches a fresh token. syncMessages reads the sheet on the IO dispatcher, turns each row
 * with two non-blank leading cells into a numbered message, carries stored ids and creation dates
 * over by that number, then records the sync time and writes the rows. mapError turns Drive client
 * exceptions into the error type the results carry.
 */
package app.cloud

import android.content.Context
import app.auth.AccessTokenCoroutine
import app.auth.GoogleAuthManager
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.sheets.v4.Sheets
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import app.api.ServerAddresses
import app.autoreply.dao.AutoReplyRepository
import app.error.ErrorInfo
import model.DriveResult
import model.Failure
import model.NotAuthorizedException
import model.SpreadsheetData
import model.Success
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveSyncService(
    val context: Context,
    val tokenSource: GoogleAuthManager,
    val repository: AutoReplyRepository
) {
    var drive: Drive? = null
    var sheets: Sheets? = null
    companion object {
        /**
         * Every branch yields NotAuthorizedException with a message picked by status code; a
         * response without details counts as code 0, giving "HTTP error 0".
         */
        fun mapError(e: Exception): ErrorInfo {
            return when (e) {
                is GoogleJsonResponseException -> {
                    val code = e.details?.code ?: 0
                    when (code) {
                        401 -> NotAuthorizedException("Authentication failed")
                        403 -> NotAuthorizedException("Permission denied")
                        404 -> NotAuthorizedException("File not found")
                        429 -> NotAuthorizedException("Quota exceeded")
                        400 -> NotAuthorizedException("Invalid data")
                        else -> NotAuthorizedException("HTTP error $code")
                    }
                }
                // Checked after the response error, which is an IOException too.
                is IOException -> NotAuthorizedException("Network error")
                else -> NotAuthorizedException("Unknown error: ${e.message}")
            }
        }
    }

    suspend fun initServices() {
        // Both clients must be set to skip; if only one exists, both are rebuilt with a newly
        // fetched token.
        if (drive != null && sheets != null) return
        // A null token stops here with NotAuthorizedException before either client is assigned.
        val token = withContext(Dispatchers.IO) {
            AccessTokenCoroutine(tokenSource).invoke()
        } ?: throw NotAuthorizedException()
        // Both clients share this credential, so they keep the same token until clearServices
        // drops them.
        val credential = GoogleCredential()
            .setAccessToken(token)
        val transport = NetHttpTransport()
        val factory = GsonFactory()
        // The root addresses come from their settings (Google's by default).
        drive = Drive.Builder(transport, factory, credential)
            .setRootUrl(ServerAddresses.drive())
            .setApplicationName(context.getString(R.string.app_name))
            .build()
        sheets = Sheets.Builder(transport, factory, credential)
            .setRootUrl(ServerAddresses.sheets())
            .setApplicationName(context.getString(R.string.app_name))
            .build()
    }


    suspend fun syncMessages(model: ActiveSpreadSheetModel): DriveResult{
        val dao = repository.dao
        return when (val query = withContext(Dispatchers.IO) {
            readSpreadsheet(model.spreadsheetId)
        }) {
            is Success -> {
                // Stored rows for this spreadsheet, or null when there are none; read before the
                // new rows are built so their ids can be carried over.
                val old = dao.getReplyByPhone(model.spreadsheetId)
                val modelResponse = query.data as SpreadsheetData
                val values = modelResponse.sheets.first().values
                val messages = arrayListOf<SpreadSheetMessageModel>()
                // Counts only accepted rows, so the ids stay dense: rows ("hi","hello"), ("","x"),
                // ("a","b") get rowIds "1" and "2", and the row with a blank first cell gets none.
                var length = 0
                values.forEach {row ->
                    if (row.size >= 2 && row.first().trim().isNotEmpty() && row[1].trim()
                            .isNotEmpty()
                    ) {
                        length += 1
                        val message = SpreadSheetMessageModel().apply {
                            rowId = length.toString()
                            spreadsheetId = model.spreadsheetId
                            receiveMessage = row.first()
                            replyMessage = row[1]
                        }
                        messages.add(message)
                    }
                }
                // Keep the locally stored values of rows with the same row id
                old?.forEach {old ->
                    messages.indices.forEach {index ->
                        if (old.rowId == messages[index].rowId){
                            // Matching is by this count, not message text: after a row is removed,
                            // later rows take on the stored state of the row before them. Keeping
                            // the stored id makes the insert replace that row instead of adding one.
                            messages[index].id = old.id
                            messages[index].createDate = old.createDate
                        }
                    }
                }
                // Runs only when fewer rows were read than are stored; for example, 5 stored and 3
                // read calls it with 3.
                if ((old ?: emptyList()).size > messages.size) {
                    repository.loadMessagesPage(messages.size,
                        model.spreadsheetId
                    )
                }
                // The sync time is saved before the rows are inserted, so it is kept even if the
                // insert then throws.
                model.lastSyncAt = Date()
                repository.saveActiveSpreadSheet(model)
                dao.insertMenuReplies(messages)
                // Returns the spreadsheet data as read, not the filtered message list.
                Success(data = query.data)
            }
            is Failure -> {
                // A failed read leaves the stored rows and lastSyncAt unchanged.
                Failure(query.error)
            }
        }
    }

    /**
     * Signs out first, then drops both clients so that the next initServices call must get a new
     * token.
     */
    suspend fun clearServices(){
        tokenSource.signOut()
        drive = null
        sheets = null
    }
}
