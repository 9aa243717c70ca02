/*
 * Backs up app data to Drive or restores it from Drive, depending on the mode value passed in.
 * Mode 1 builds the backup JSON and lists the text files on Drive. It then overwrites the first
 * file listed, or creates a new one, and reports success through BackupResultMessage. Mode 2
 * downloads the first listed file and passes the result to RestoreBackupTask. In both modes each
 * failed result or thrown exception ends in launchRestore with an error string, and any other mode
 * value does nothing.
 */
package app.autoreply.jobs

import androidx.lifecycle.viewModelScope
import app.cloud.DriveUploadCoroutine
import app.cloud.downloadFile
import app.cloud.listTextFiles
import model.Failure
import model.Success
import model.UploadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.prilavex.autoreply.R

class AutoReplyLoader(
    private val mode: Int,
    private val repository: BackupViewModel
) {
    // Mode 1 uploads a backup to Drive, mode 2 restores the latest one; the numbers are string resource ids.
    suspend fun load() {
        val svc = repository.sheetService
        if (mode == 1) {
            try {
                // runBlocking holds the current thread until the export returns, so backupJson is
                // complete before any Drive call starts.
                val backupJson = runBlocking { SyncTask(repository).run() }
                when (val fileListResult = withContext(Dispatchers.IO) { svc.listTextFiles() }) {
                    is Success -> {
                        // Reusing the first file's name, MIME type and id makes the upload target
                        // that file rather than adding a second backup.
                        val metadata = if (fileListResult.value.isNotEmpty()) {
                            val existing = fileListResult.value.first()
                            UploadRequest(existing.name, existing.mimeType, backupJson, existing.id)
                        } else {
                            // With no file listed, the request carries no id and the upload
                            // creates a new plain-text file.
                            UploadRequest("waautoreply", "text/plain", backupJson)
                        }
                        // Only a Success result from the upload leads to the success message; a
                        // Failure reports the backup-failed string.
                        when (withContext(Dispatchers.IO) { DriveUploadCoroutine(svc, metadata).invoke() }) {
                            is Success -> repository.viewModelScope.launch {
                                BackupResultMessage(true, repository, R.string.drive_backup_success).run()
                            }
                            is Failure -> repository.launchRestore(R.string.drive_backup_failed)
                        }
                    }
                    is Failure -> repository.launchRestore(R.string.drive_backup_failed)
                }
            } catch (e: Exception) {
                // Exceptions from the export, the listing or the upload all end here with the same
                // message as a Failure result.
                repository.launchRestore(R.string.drive_backup_failed)
            }
        } else if (mode == 2) {
            try {
                when (val fileListResult = withContext(Dispatchers.IO) { svc.listTextFiles() }) {
                    is Success -> {
                        // An empty listing gets its own message, separate from a listing that
                        // failed.
                        if (fileListResult.value.isEmpty()) {
                            repository.launchRestore(R.string.err_no_drive_backup)
                        } else {
                            // Only the first file in the listing is restored, even when more than
                            // one is found.
                            val fileId = fileListResult.value.first().id
                            when (val downloadResult = withContext(Dispatchers.IO) { svc.downloadFile(fileId) }) {
                                is Success -> repository.viewModelScope.launch {
                                    // The restore runs in the view model's scope, so it can
                                    // outlive this call.
                                    RestoreBackupTask(downloadResult, repository).run()
                                }
                                is Failure -> repository.launchRestore(R.string.err_restore_failed)
                            }
                        }
                    }
                    is Failure -> repository.launchRestore(R.string.err_restore_failed)
                }
            } catch (e: Exception) {
                repository.launchRestore(R.string.err_restore_failed)
            }
        }
    }
}
