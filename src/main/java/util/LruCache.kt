/*
 * Access order plus removeEldestEntry drops one entry once size passes maxSize: with maxSize 2,
 * put a, put b, get a, put c evicts b.
 */
package util

/** A cache of at most [maxSize] entries that drops the least recently used one first. */
class LruCache<K, V>(private val maxSize: Long) {
    private val entries = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: K): V? = entries[key]

    @Synchronized
    fun put(key: K, value: V): V? = entries.put(key, value)
}
