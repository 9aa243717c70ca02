package app.util.pool

import androidx.core.util.Pools.Pool
import app.cache.PooledObject

/**
 * Simple object pool.
 *
 * This implementation is not thread-safe. Multiple threads should not
 * access a pool at the same time.
 */
open class SimplePool<T : Any> : Pool<T> {

    /**
     * Slots 0 until count hold pooled instances, and every slot above is null.
     */
    private val pool: Array<Any?>
    private var count = 0

    /**
     * Creates a pool with an initial size of the [maxPoolSize].
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any?>(maxPoolSize)
    }

    @Suppress("unused")
    constructor() {
        pool = arrayOfNulls<Any>(256)
    }

    /** Adds [instance] to the pool if there is room, without checking for duplicates. */
    fun recycle(instance: PooledObject) {
        // When the pool is full the instance is dropped without notice.
        if (count < pool.size) {
            pool[count] = instance
            count++
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        // Last in, first out: the most recently released instance is handed out first. Returns
        // null when empty.
        if (count > 0) {
            val lastPooledIndex = count - 1
            val instance = pool[lastPooledIndex] as T
            // Clears the slot so the pool keeps no reference to an instance it has handed out.
            pool[lastPooledIndex] = null
            count--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Identity scan over all pooled slots. Releasing the same instance twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (count < pool.size) {
            pool[count] = instance
            count++
            return true
        }
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0..<count) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
