/*
 * Reuses instances through a synchronized free list, handing out the most recently released one
 * first.
 */
package app.autoreply.rulestore

/** A thread-safe pool of at most [size] instances; [factory] makes one when the pool is empty. */
class Pool<T>(private val size: Int, private val factory: () -> Any?) {
    private val free = ArrayDeque<Any?>()

    @Synchronized
    fun acquire(): Any? = if (free.isEmpty()) factory() else free.removeLast()

    @Synchronized
    fun release(instance: Any?): Boolean {
        // size caps only the free list, not the number of instances created; duplicates (by
        // equals) and overflow are refused with false.
        if (free.size >= size || free.contains(instance)) return false
        free.addLast(instance)
        return true
    }
}
