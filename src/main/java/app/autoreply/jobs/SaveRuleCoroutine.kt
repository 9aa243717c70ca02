/*
 * Updates the rule, and only after that write returns posts Unit to loadingState and clears
 * results.
 */
package app.autoreply.jobs

import state.SpreadsheetError

import com.prilavex.autoreply.models.MessageRuleModel

internal suspend fun SearchViewModel.SaveRuleCoroutine(rule: MessageRuleModel) {
    val repository = this@SaveRuleCoroutine.repository
    repository.updateRule(rule)
    loadingState.postValue(SpreadsheetError(Unit))
    clearResults()
}
