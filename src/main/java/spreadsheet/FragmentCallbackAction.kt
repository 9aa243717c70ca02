/*
 * Packs five callbacks into one Function2, picked by type. Type 0 refreshes a
 * ManageSpreadsheetFragment. Types 1 and 2 find the next delimiter in a sequence from a start
 * index and return its position and length. Type 3 checks one emission context element against a
 * SafeCollector's collect context and updates a running count. Any other type copies rule ids from
 * a result bundle into an ExportChatMessageHistoryFragment. The receiver and arguments must have
 * the classes the type expects, or the casts throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spreadsheet

import android.os.Bundle
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class FragmentCallbackAction(val receiver: Any, val type: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0-> {
                val fragment = receiver as ManageSpreadsheetFragment
                fragment.refreshData()
            }
            1-> {
                val delimiters = receiver as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // Example: delimiters [',', ';'], sequence "a;b" and start 0 give index 1 and the
                // result (1, 1); no match gives null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                return if (index < 0) null else Pair(index, 1)
            }

            2-> {
                @Suppress("UNCHECKED_CAST")
                val delimiters = receiver as List<String>
                val sequence = first as CharSequence
                val startIndex = second as Int
                // With one delimiter this is a plain indexOf. With several, each index is tried in
                // order, and at each index the delimiters in list order, so the earliest position
                // wins and ties go to the earlier delimiter.
                val match: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    if (index >= 0) Pair(index, delimiter) else null
                } else run search@{
                    // The range runs up to the length inclusive, and a negative start is clamped
                    // to 0. Example: delimiters ["ab", "c"] in "xxcab" first match "c" at index 2,
                    // giving (2, 1).
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    // Strings compare with String.regionMatches, other sequences char by char
                    if (sequence is String) {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (delimiter != null) {
                                return@search Pair(index, delimiter)
                            }
                        }
                    } else {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (delimiter != null) {
                                return@search Pair(index, delimiter)
                            }
                        }
                    }
                    null
                }
                return if (match != null) Pair(match.first, match.second.length) else null
            }

            3-> {
                val collector = receiver as SafeCollector<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job key, the emitting job passes if it is the collector's job, or if the
                // first ancestor reached through ScopeCoroutine parents is. Any other job throws.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walks up through scope coroutines to find the job that emits
                    var emissionParentJob: Job? = element as Job
                    while (true) {
                        val job = emissionParentJob ?: break
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = job.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks that some element differs from the collector's, while
                    // each matching element adds one to the count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            else -> {
                val fragment = receiver as ExportChatMessageHistoryFragment
                val bundle = second as Bundle
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val ruleIds = (bundle.getSerializable("arg_rule_ids") as? ArrayList<*>)?.mapNotNull { it?.toString()?.toLongOrNull() } ?: emptyList()
                // The selection is replaced, not merged, before the fragment is told that it
                // changed.
                fragment.selectedRuleIds.clear()
                fragment.selectedRuleIds.addAll(ruleIds)
                fragment.onRuleIdsChanged()
            }
        }
        return Unit
    }
}
