package app.collections

/** Picks the greatest of comparable candidates (the best match); null for an empty list. */
object ListHelpers {
    @JvmStatic
    fun pickBest(list: List<*>): Any? {
        var best: Any? = null
        for (item in list) {
            if (item == null) continue
            @Suppress("UNCHECKED_CAST")
            if (best == null || (item as Comparable<Any>).compareTo(best) > 0) best = item
        }
        return best
    }
}

object ArrayHelpers {
    /** The non-null elements of [array], in order. */
    @JvmStatic
    fun <T : Any> nonNullList(array: Array<out T?>): List<T> = array.filterNotNull()
}
