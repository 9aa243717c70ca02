/*
 * Stores values in a ConcurrentHashMap under AttributeKey objects. AttributeKey does not override
 * equals, so keys match by identity, and two keys with the same name stay distinct.
 */
package attributes

import java.util.concurrent.ConcurrentHashMap

/** A typed key of an [AttributeMap]. */
class AttributeKey<T>(val name: String) {
    override fun toString(): String = "AttributeKey: $name"
}

/** Values of a request stored under typed keys. */
class AttributeMap {
    private val map = ConcurrentHashMap<AttributeKey<*>, Any>()

    fun <T : Any> put(key: AttributeKey<T>, value: T) {
        map[key] = value
    }

    fun getOrNull(key: AttributeKey<*>): Any? = map[key]

    /**
     * Throws IllegalStateException for an absent key; getOrNull returns null instead.
     */
    fun <T : Any> get(key: AttributeKey<T>): T {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T? ?: throw IllegalStateException("No instance for key $key")
    }

    fun backingMap(): MutableMap<AttributeKey<*>, Any> = map
}
