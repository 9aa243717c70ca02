/*
 * Runs three repository init steps in order, then posts true on loadingState.
 */
package app.autoreply.jobs

import state.SpreadsheetError

suspend fun ProgressViewModel.initSequence() {
    repository.initStep1()
    repository.initStep2()
    repository.initStep3()
    loadingState.postValue(SpreadsheetError(true))
}
