/*
 * A one-method factory that a pool calls to make each new object.
 */
package app.image.pool

/** Makes a new object for a pool. */
interface PoolFactory {
    fun create(): Any
}
