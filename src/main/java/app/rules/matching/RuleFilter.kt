/*
 * Contract checked per request: matches decides whether the condition applies, result supplies its
 * integer reason code.
 */
package app.rules.matching

/**
 * One condition of a background job (for instance "network connected"): whether it applies to a
 * request ([matches]) and the reason code it reports when it holds ([result]).
 */
interface RuleFilter {
    fun matches(request: Any?): Boolean
    fun result(): Int
}
