/*
 * A synchronized pool of byte arrays; put keeps ByteArray values and ignores anything else.
 */
package pool

/** A pool of reusable arrays. */
class ArrayBufferPool {
    private val arrays = ArrayDeque<ByteArray>()

    @Synchronized
    fun get(size: Int, type: Class<*>): Any? {
        // First fit, not best fit: with pooled arrays of 4 and 16 bytes, get(8) returns the
        // 16-byte one.
        val found = arrays.firstOrNull { it.size >= size }
        if (found != null) {
            arrays.remove(found)
            return found
        }
        return ByteArray(size)
    }

    @Synchronized
    fun put(array: Any?) {
        if (array is ByteArray) arrays.addLast(array)
    }
}
