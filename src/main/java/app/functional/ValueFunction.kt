/*
 * A one-argument function on untyped values.
 */
package app.functional

/** A function of one value. */
interface ValueFunction {
    fun apply(v: Any?): Any?
}
