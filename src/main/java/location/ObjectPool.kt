/*
 * Two mutable fields that start as false and zero until written.
 */
package location

/** The last known twilight state: whether it is night, and until when that answer holds. */
class ObjectPool {
    @JvmField var isNight: Boolean = false
    @JvmField var nextUpdate: Long = 0L
}
