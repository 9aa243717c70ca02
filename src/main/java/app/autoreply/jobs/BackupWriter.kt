/*
 * Writes a backup of the settings to the given path and reports the outcome on the view model's
 * status live data. It loads the backup model, turns it into JSON with Gson, parses that into a
 * Document and writes the bytes MultiHolder produces for it. A blank path or any exception posts a
 * failure message; otherwise the path itself is posted.
 */
package app.autoreply.jobs

import state.SpreadsheetFailure
import state.SpreadsheetError as SpreadsheetSuccess
import app.core2.MultiHolder
import app.document.Document
import app.document.DocumentParsers
import app.options.ParserOptions
import app.reader.StringInput
import com.prilavex.autoreply.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.models.BackupDataModel
import java.io.File
import java.io.FileOutputStream

object BackupWriter {
    suspend fun write(
        filePath: String,
        viewModel: BackupViewModel
    ) {
        val statusLiveData =
            viewModel.statusLiveData
        // An empty path is rejected before any file is touched, so no file is created or deleted.
        if (filePath.isEmpty()) {
            statusLiveData.setValue(
                SpreadsheetFailure(
                    R.string.error_invalid_file_name
                )
            )
            return
        }
        try {
            val file = File(filePath)
            // Deleting and recreating the file means no bytes from an earlier, longer backup
            // remain after the new content.
            if (file.exists()) file.delete()
            file.createNewFile()
            val fileOutputStream =
                FileOutputStream(
                    file
                )
            val backupDataModel: BackupDataModel =
                viewModel.loadBackupModel()
            // The exclusion strategy decides which model fields reach the JSON, so a field it
            // skips is missing from the backup.
            val gson: Gson =
                GsonBuilder()
                    .setExclusionStrategies(
                        ExposeExclusionStrategy(0)
                    )
                    .create()
            // The JSON text is parsed into a document, which is then encoded into the file's bytes
            val document = DocumentParsers.parsers.get(Document::class.java)!!
                .parse(
                    StringInput(
                        gson.toJson(
                            backupDataModel
                        )
                    ),
                    ParserOptions(0)
                ) as Document
            // All of the encoded document goes out in one write call, and the stream is closed
            // only after it succeeds.
            fileOutputStream.write(
                MultiHolder(
                    kind = 7,
                    skip = false
                )
                    .toBytes(
                        document
                    )
            )
            fileOutputStream.close()
            // The success state carries the path that was written, not the data.
            statusLiveData.setValue(
                SpreadsheetSuccess(
                    filePath
                )
            )
        } catch (ex: Exception) {
            // Any exception from creating, encoding or writing the file ends here, so the caller
            // only gets this one failure message whatever the cause.
            statusLiveData.setValue(
                SpreadsheetFailure(
                    R.string.failed_to_backup_settings
                )
            )
        }
    }
}
