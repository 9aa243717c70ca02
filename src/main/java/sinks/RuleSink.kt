/*
 * Pairs a marker interface with an implementation that forwards each emitted outcome to a
 * function.
 */
package sinks

import outcomes.RuleOutcome

/** Receiver of the outcomes a condition publishes. */
interface RuleSink

/** A [RuleSink] that hands every outcome to [receiver]. */
class RuleSinkImpl(private val receiver: (RuleOutcome) -> Unit) : RuleSink {
    fun emit(outcome: RuleOutcome) = receiver(outcome)
}
