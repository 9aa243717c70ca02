/*
 * A launchable suspend block that hands the target path and the view model to BackupWriter.write
 * and returns when that call finishes. Any exception from the write propagates to the launching
 * scope.
 */
package viewmodel

import app.autoreply.jobs.BackupViewModel
import app.autoreply.jobs.BackupWriter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the local backup file [filePath] (SettingsFragment's backup button); the outcome reaches
 * the screen on the view model's statusLiveData. The completion argument of the launch form is
 * unused. Launched in viewModelScope (main thread), as BackupWriter requires.
 */
class ExportBackupCoroutine(
    private val filePath: String,
    private val viewModel: BackupViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackupWriter.write(filePath, viewModel)
    }
}
