/*
 * Hands the non-null rules to the repository, then signals completion with Unit and clears
 * results.
 */
package app.autoreply.jobs

import state.SpreadsheetError

import com.prilavex.autoreply.models.MessageRuleModel

internal suspend fun SearchViewModel.FilterRulesCoroutine(rules: ArrayList<MessageRuleModel?>) {
    repository.filterRules(rules.filterNotNull())
    loadingState.postValue(SpreadsheetError(Unit))
    clearResults()
}
