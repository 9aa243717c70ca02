/*
 * Loads every report matching the export filters in one query and publishes them on items. The
 * filters pick which DAO query runs.
 */
package app.autoreply.jobs

import state.SpreadsheetError

suspend fun ExportViewModel.collectItems() {
    val result = mutableListOf<Any>()
    // For example, type 1 with an empty message falls through to queryByType. Type 2 with a title
    // and a message uses queryByText.
    if (type != 2 && chatTitle.isNotEmpty() && searchMessage.isNotEmpty()) {
        result.addAll(repository.dao.queryAll(source = type, title = chatTitle, query = searchMessage, reportIds = ids))
    } else if (chatTitle.isNotEmpty() && searchMessage.isNotEmpty()) {
        result.addAll(repository.dao.queryByText(title = chatTitle, query = searchMessage, reportIds = ids))
    } else if (type == 2) {
        result.addAll(repository.dao.queryByIds(ids = ids))
    } else {
        result.addAll(repository.dao.queryByType(source = type, ids = ids))
    }
    items.setValue(SpreadsheetError(result))
}
