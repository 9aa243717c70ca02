package requests

import items.RuleItem

/** A request to judge the conditions of [item]. */
class RuleRequest(val item: RuleItem)
