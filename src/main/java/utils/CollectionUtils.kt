package utils

/** List helpers of the analytics and export observers (Java callers). */
object CollectionUtils {
    /** A copy of [items] as a new list. */
    @JvmStatic
    fun <T> toList(items: Collection<T>): List<T> = ArrayList(items)

    /** Adds every element of [source] to [target]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun copyInto(source: Collection<*>, target: MutableCollection<*>) {
        (target as MutableCollection<Any?>).addAll(source)
    }
}
