/*
 * Posts the end of a Drive backup or restore to the export state, either as a result holding the
 * string id or as a failure holding that string's resolved text.
 */
package app.autoreply.jobs

import app.autoreply.dao.AutoReplyRepository
import state.SpreadsheetError
import state.SpreadsheetMessageError

/**
 * Ends a Drive backup or restore on the view model's export state (what the settings screen
 * observes as exportLiveData): [success] posts [messageRes] as the result, otherwise its text as
 * the failure. BackupViewModel.launchRestore calls this with success false for its error ids.
 */
fun AutoReplyRepository.restoreData(success: Boolean, viewModel: BackupViewModel, messageRes: Int) {
    // Assigned through setValue, so callers must be on the main thread, where LiveData requires
    // it.
    viewModel.exportState.value =
        if (success) SpreadsheetError(messageRes)
        else SpreadsheetMessageError(viewModel.context.getString(messageRes))
}
