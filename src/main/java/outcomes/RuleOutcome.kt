package outcomes

/** The state a condition reports for a request: met (with its reason code) or not met. */
sealed class RuleOutcome

/** The condition holds; [reason] is the condition's code. */
class RuleMatch(@JvmField val reason: Int) : RuleOutcome()

/** The condition does not apply to the request. */
object RuleMiss : RuleOutcome()
