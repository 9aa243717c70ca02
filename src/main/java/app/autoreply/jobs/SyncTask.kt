/*
 * Returns the backup JSON from the repository's exportBackupJson.
 */
package app.autoreply.jobs

class SyncTask(
    private val repository: BackupViewModel
) {
    suspend fun run(): String = repository.exportBackupJson()
}
