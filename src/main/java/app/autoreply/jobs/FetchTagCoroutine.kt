package app.autoreply.jobs

import state.SpreadsheetError

suspend fun TagViewModel.fetchTag(tagName: String) {
    // The screen passes the tag's id (as text); the tag is looked up by it.
    val dbTag = repository.dao.findTag(tagName)
    // Posts the tag found by name, then resets list and selection states.
    _tagResult.postValue(SpreadsheetError(dbTag))
    clearResults()
}
