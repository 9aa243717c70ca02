/*
 * Two size-limited maps in access order: a read moves its entry to the end, and a put drops the
 * eldest entry once size exceeds the limit.
 */
package app.cache

import app.adapter.SaveProductContinuation

/** A map in access order that drops its eldest entry once it holds more than the owner's max size. */
class AccessOrderMap<K, V>(private val owner: SaveProductContinuation, capacity: Int) :
    LinkedHashMap<K, V>(capacity, 0.75f, true) {
    /**
     * The limit is read from the owner on every insert, and one insert removes at most one entry.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > owner.maxSize
}

/** Compiled patterns by their text. */
class PatternCache(private val maxSize: Int) {
    private val map = object : LinkedHashMap<String, java.util.regex.Pattern>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, java.util.regex.Pattern>?) = size > maxSize
    }

    fun get(key: String): java.util.regex.Pattern? = map[key]

    fun put(key: String, pattern: java.util.regex.Pattern) {
        map[key] = pattern
    }
}
