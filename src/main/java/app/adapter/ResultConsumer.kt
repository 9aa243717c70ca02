/*
 * Declares a one-method callback that takes a single value, which may be null.
 */
package app.adapter

/** Accepts one result. */
interface ResultConsumer {
    fun accept(value: Any?)
}
