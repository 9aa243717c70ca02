package collections

/** Collection helpers of the standard library. */
object CollectionUtils2 {
    /** The collection's size, or [default] for an iterable of unknown size. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
