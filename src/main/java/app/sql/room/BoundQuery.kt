/*
 * Parallel arrays holding a query's arguments by slot.
 */
package app.sql.room

/** A query and its arguments by 1-based slot: type 1 long, 2 double, 3 string, 4 blob, 5 null. */
class BoundQuery(@JvmField val sql: String, capacity: Int) {
    /**
     * Sized capacity + 1 so that 1-based slots index directly. Capacity 3 gives arrays of 4, with
     * slots 1 to 3 used and slot 0 spare.
     */
    @JvmField
    val bindingTypes = IntArray(capacity + 1)
    @JvmField
    val longBindings = LongArray(capacity + 1)
    @JvmField
    val doubleBindings = DoubleArray(capacity + 1)
    @JvmField
    val stringBindings = arrayOfNulls<String>(capacity + 1)
    @JvmField
    val blobBindings = arrayOfNulls<ByteArray>(capacity + 1)
}
