package app.autoreply.jobs

import androidx.lifecycle.viewModelScope
import app.cloud.DownloadFile
import app.cloud.DriveSyncService
import app.cloud.DriveUploadTask
import app.drive.DriveFileMetadata
import app.drive.Failure
import app.drive.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AutoReplyLoader(
    private val mode: Int,
    private val repository: BackupViewModel
) {
    // Mode 1 uploads a backup to Drive, mode 2 restores the latest one; the numbers are string resource ids.
    suspend fun load() {
        val svc = repository.sheetService
        if (mode == 1) {
            try {
                // The JSON is built before listing Drive files, so an export failure reaches the
                // catch without touching Drive.
                val backupJson = runBlocking { SyncTask(repository).run() }
                when (val fileListResult = withContext(Dispatchers.IO) { DriveSyncService(svc).run() }) {
                    is Success -> {
                        // Only the first listed file is used. Reusing its name, type and id
                        // overwrites it; with no files, a new plain-text "waautoreply" file is
                        // created.
                        val metadata = if (fileListResult.value.isNotEmpty()) {
                            val existing = fileListResult.value.first()
                            DriveFileMetadata(existing.name, existing.mimeType, backupJson, existing.id)
                        } else {
                            DriveFileMetadata("waautoreply", "text/plain", backupJson)
                        }
                        when (withContext(Dispatchers.IO) { DriveUploadTask(svc, metadata).run() }) {
                            is Success -> repository.viewModelScope.launch {
                                BackupResultMessage(true, repository, 2132017242).run()
                            }
                            is Failure -> BackupViewModel.launchRestore(repository, 2132017238)
                        }
                    }
                    is Failure -> BackupViewModel.launchRestore(repository, 2132017238)
                }
            } catch (e: Exception) {
                // Any exception, from export, listing or upload, ends in the same message as a
                // failed upload.
                BackupViewModel.launchRestore(repository, 2132017238)
            }
        } else if (mode == 2) {
            try {
                when (val fileListResult = withContext(Dispatchers.IO) { DriveSyncService(svc).run() }) {
                    is Success -> {
                        // No backup on Drive gets its own message, distinct from a listing or
                        // download failure.
                        if (fileListResult.value.isEmpty()) {
                            BackupViewModel.launchRestore(repository, 2132017366)
                        } else {
                            // Only the first listed file is restored.
                            val fileId = fileListResult.value.first().id
                            when (val downloadResult = withContext(Dispatchers.IO) { DownloadFile(svc, fileId).run() }) {
                                is Success -> repository.viewModelScope.launch {
                                    RestoreBackupTask(downloadResult, repository).run()
                                }
                                is Failure -> BackupViewModel.launchRestore(repository, 2132017355)
                            }
                        }
                    }
                    is Failure -> BackupViewModel.launchRestore(repository, 2132017355)
                }
            } catch (e: Exception) {
                // Any mode other than 1 or 2 does nothing.
                BackupViewModel.launchRestore(repository, 2132017355)
            }
        }
    }
}
