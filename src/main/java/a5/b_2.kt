/*
 * Declares a one-method receiver of any value, null included.
 */
package a5

/** A consumer of values (RxJava's Consumer): [accept] takes one. */
interface b_2 {
    fun accept(obj: Any?)
}
