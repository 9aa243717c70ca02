/*
 * Contract for a work item that exposes only its string identifier.
 */
package items

/** A unit of background work whose conditions are judged (its id and whether it has conditions). */
interface RuleItem {
    val id: String
}
