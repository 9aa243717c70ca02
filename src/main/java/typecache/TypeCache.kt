/*
 * Caches computed values per class in a ConcurrentHashMap keyed by type-argument lists, with
 * TypeKey giving those keys value equality.
 */
package typecache

import app.reflect.ReflectType
import java.util.concurrent.ConcurrentHashMap

/** Computes (or returns the cached) value for a class and its type arguments. */
interface ValueSupplier {
    fun getOrCompute(type: reflect.KeyType?, args: ArrayList<*>): Any?
}

/** The cached values of one class, by its list of type-argument keys. */
class ResultCache {
    @JvmField
    val entries = ConcurrentHashMap<Any?, Any?>()
}

/** A type argument as a cache key: equal when the types are equal. */
class TypeKey(@JvmField val type: ReflectType) {
    override fun equals(other: Any?): Boolean = other is TypeKey && other.type == type

    override fun hashCode(): Int = type.hashCode()
}
