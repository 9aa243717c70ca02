/*
 * A side-effect callback whose accept takes one possibly null value.
 */
package functions

/** Accepts a value. */
interface ValueConsumer {
    fun accept(value: Any?)
}
