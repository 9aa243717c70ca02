/*
 * Instances go in and out as Any?, so callers cast what acquire returns.
 */
package app.util.pool

/** A pool of reusable instances: [acquire] takes one (null when empty), [release] gives one back. */
interface ObjectPool {
    fun acquire(): Any?

    fun release(instance: Any?): Boolean
}
