/*
 * Kotlin callers implement it with an object expression, since it is not a fun interface.
 */
package app.supply

/** Supplies a value. */
interface ValueSupplier<T> {
    fun get(): T
}
