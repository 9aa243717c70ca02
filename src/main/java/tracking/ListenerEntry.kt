/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package tracking

/** A listener told when a work item's constraints change. */
fun interface ListenerEntry {
    fun update(workSpecId: Any?, constraintsMet: Boolean)
}
