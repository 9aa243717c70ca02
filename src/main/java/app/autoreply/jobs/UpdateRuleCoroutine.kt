/*
 * Updates or inserts the rule by its id, then clears results.
 */
package app.autoreply.jobs

import state.SpreadsheetError

import com.prilavex.autoreply.models.MessageRuleModel

internal suspend fun SearchViewModel.UpdateRuleCoroutine(rule: MessageRuleModel) {
    val repository = this@UpdateRuleCoroutine.repository
    // The rule editor observes saveState for the end of its save.
    val state = this@UpdateRuleCoroutine.saveState
    when {
        // Id 0 means not yet stored: id 5 is updated and posts "Updated", id 0 is inserted and
        // posts the returned id.
        rule.id != 0L -> {
            repository.updateRule(rule)
            state.postValue(SpreadsheetError("Updated"))
        }
        else -> {
            val id = repository.dao.insertRule(rule)
            state.postValue(SpreadsheetError(id))
        }
    }
    clearResults()
}
