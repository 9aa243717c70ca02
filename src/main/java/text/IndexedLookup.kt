/*
 * A single method returning the item at an index, possibly null.
 */
package text

/** Something read by position (CallbackDispatcher kind 14). */
interface IndexedLookup {
    fun lookup(index: Int): Any?
}
