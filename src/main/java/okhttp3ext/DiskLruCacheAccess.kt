/*
 * Sets the private hasJournalErrors flag of a DiskLruCache by reflection; getDeclaredField throws
 * NoSuchFieldException if the class has no such field.
 */
package okhttp3ext

import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

/** A failed journal write marks the cache's journal as broken (OkHttp rebuilds it). */
fun DiskLruCache.Companion.d(cache: DiskLruCache, error: IOException) {
    val field = DiskLruCache::class.java.getDeclaredField("hasJournalErrors")
    field.isAccessible = true
    field.setBoolean(cache, true)
}
