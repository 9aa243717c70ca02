/*
 * run decodes the downloaded bytes, unpacks them and hands the JSON to the view model's import.
 * Any exception along the way reports the restore-failed id through launchRestore instead.
 */
package app.autoreply.jobs

import android.util.Base64
import helpers.NavigationHelper
import model.Success
import com.prilavex.autoreply.R

/**
 * Restores a backup downloaded from Drive: the file holds the Base64 of the packed backup
 * document, whose JSON is imported as a local backup file would be. A file that does not decode
 * ends in the restore-failed message.
 */
class RestoreBackupTask(
    private val download: Success<ByteArray>,
    private val viewModel: BackupViewModel
) {
    fun run() {
        try {
            // Base64.DEFAULT accepts line breaks in the text. Bad input throws
            // IllegalArgumentException, which the catch below handles.
            val decoded = Base64.decode(download.data, Base64.DEFAULT)
            val json = NavigationHelper.unpack(decoded).toString()
            viewModel.importBackupJson(json)
        } catch (e: Exception) {
            // This catch also handles exceptions thrown synchronously by importBackupJson.
            viewModel.launchRestore(R.string.err_restore_failed)
        }
    }
}
