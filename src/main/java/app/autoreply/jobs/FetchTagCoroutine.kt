package app.autoreply.jobs

import state.SpreadsheetError

suspend fun TagViewModel.fetchTag(tagName: String) {
    val dbTag = repository.dao.getTagByName(tagName)
    // Posts the tag found by name, then resets list and selection states.
    _tagResult.j(SpreadsheetError(dbTag))
    clearResults()
}
