/*
 * Validates an offset and a count against a size.
 */
package bytes

/** Range checks of array slices. */
object Bounds {
    /** Throws ArrayIndexOutOfBoundsException unless [offset] and [count] lie within [size]. */
    @JvmStatic
    fun checkRange(size: Int, offset: Int, count: Int) {
        // Testing size - offset < count avoids overflowing offset + count; with size 10, offset 8
        // and count 3 it throws.
        if (offset < 0 || count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
