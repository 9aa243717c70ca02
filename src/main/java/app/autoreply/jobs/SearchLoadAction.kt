/*
 * Holds two steps of the rules list. The first is the refresh body that re-reads the rules. The
 * second is saveRuleIndex, which rewrites positions after the user reorders the list, stores them
 * through filterRules and then posts true on updateResult.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.MessageRuleModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import state.SpreadsheetError

/**
 * The job started by [SearchViewModel.refresh]: reads the rules again and posts them to
 * resetSignal (the rules list resubmits them), then ends the loading state. The completion
 * argument of the launch form is unused.
 */
class SearchLoadAction(
    private val viewModel: SearchViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The rules are read again in full, not patched, so the list resubmits every rule.
        val rules = viewModel.repository.getAutoReplyRules()
        viewModel.resetSignal.postValue(SpreadsheetError(ArrayList<MessageRuleModel>(rules)))
        viewModel.loadingState.postValue(SpreadsheetError(Unit))
    }
}

/**
 * Saves the order of [rules] as the user arranged them: the positions the rules already had are
 * handed out again, smallest first, in list order (the list shows rules by ascending position).
 */
suspend fun SearchViewModel.saveRuleIndex(rules: List<MessageRuleModel?>) {
    // Null entries are dropped and take no position.
    val list = rules.filterNotNull()
    val positions = list.map { it.position }.sorted().toMutableList()
    // Equal positions would leave the order between those rules open, so they are spread apart.
    for (i in 1 until positions.size) {
        // Example: sorted positions 3, 3, 7 become 3, 4, 7, and 3, 3, 4 become 3, 4, 5.
        if (positions[i] <= positions[i - 1]) positions[i] = positions[i - 1] + 1
    }
    // Positions go out in the user's order. Example: rules A(7), B(3) and C(5) arranged as A, B, C
    // become A=3, B=5 and C=7.
    list.forEachIndexed { index, rule -> rule.position = positions[index] }
    repository.filterRules(list)
    updateResult.postValue(SpreadsheetError(true))
}
