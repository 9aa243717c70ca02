/*
 * Wraps one backup outcome so that run can post it later, from any thread.
 */
package app.autoreply.jobs

import state.SpreadsheetError
import state.SpreadsheetSuccess

/**
 * Tells the settings screen how a Drive backup ended: [messageId] is the string shown, as a
 * result when [success], else as a failure.
 */
class BackupResultMessage(
    private val success: Boolean,
    private val viewModel: BackupViewModel,
    private val messageId: Int
) {
    fun run() {
        // postValue may be called off the main thread. Observers get the value later, on the main
        // thread.
        viewModel.exportState.postValue(
            if (success) SpreadsheetError(messageId) else SpreadsheetSuccess(messageId)
        )
    }
}
