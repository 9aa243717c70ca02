package results

import outcomes.RuleOutcome

/** The judgement of a request: its [outcome]. */
class RuleResult(val outcome: RuleOutcome)
