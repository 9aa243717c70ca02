package app.autoreply.jobs

import state.SpreadsheetError

internal suspend fun ImportViewModel.LoadRulesCoroutine(appId: String) {
    val result = repository.dao.findRulesByKey(appId)
    // A null lookup result is posted as an empty list, never null.
    loadingState.postValue(SpreadsheetError(result ?: emptyList<Any?>()))
}
