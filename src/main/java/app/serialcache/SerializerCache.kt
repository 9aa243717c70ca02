/*
 * Maps a Kotlin class to its serializer; CacheEntry wraps one serializer as the cached value.
 */
package app.serialcache

import app.serialization.Serializer
import kotlin.reflect.KClass

/** The serializer of a class, created once and cached. */
interface SerializerCache {
    fun get(key: KClass<*>): Serializer
}

/** One cached serializer. */
class CacheEntry(@JvmField val serializer: Serializer)
