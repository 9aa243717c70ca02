package app.autoreply.jobs

import state.SpreadsheetError

internal suspend fun ImportViewModel.LoadRulesCoroutine(appId: String) {
    // The rows of the spreadsheet (the id is a spreadsheet id), as the sheet screen lists them.
    val result = repository.dao.getReplyByPhone(appId)
    // A null lookup result is posted as an empty list, never null.
    loadingState.postValue(SpreadsheetError(result ?: emptyList<Any?>()))
}
