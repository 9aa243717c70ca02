/*
 * A mutable key holder, starting null, that is overwritten for each use.
 */
package app.image.cache

/** A reusable holder of a cache key's safe string (pooled between lookups). */
class ReusableEntry {
    @JvmField
    var key: String? = null
}
