package events

import com.prilavex.autoreply.models.MessageRuleModel

/** The user dropped a rule at a new place: [ruleList] is the whole list in its new order. */
class IndexChangeEvent(val ruleList: ArrayList<MessageRuleModel?>)
