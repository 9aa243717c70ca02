/*
 * Thin static wrappers over Kotlin collection functions, each passing its arguments straight
 * through. s0 casts each predicate result to Boolean, so a non-Boolean answer throws
 * ClassCastException, and i0 answers null for an index below 0 or at least the size.
 */
package u5

// R8 names of Kotlin standard library collection helpers (kotlin.collections).

/** CollectionsKt: the collection functions the code calls under their shrunk names. */
object k_2 {
    /** distinct */
    @JvmStatic
    fun <T> c0(items: Iterable<T>): List<T> = items.distinct()

    /** removeAll(predicate); [predicate] answers a Boolean for each element. */
    @JvmStatic
    fun s0(items: MutableList<*>, predicate: Function1<Any?, Any?>): Boolean =
        items.removeAll { predicate.invoke(it) as Boolean }

    /** singleOrNull */
    @JvmStatic
    fun <T> w0(items: List<T>): T? = items.singleOrNull()

    /** getOrNull(index) */
    @JvmStatic
    fun <T> i0(index: Int, items: List<T>): T? = items.getOrNull(index)
}

/** arrayListOf(vararg) */
object l_2 {
    /**
     * Returns a new mutable ArrayList holding the array's elements in order.
     */
    @JvmStatic
    fun <T> P(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
}

/** The empty list (kotlin.collections.EmptyList). */
object q_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}

/** The empty map (kotlin.collections.EmptyMap). */
object r_2 {
    @JvmField
    val a: Map<Nothing, Nothing> = emptyMap()
}

/** MapsKt */
object w_2 {
    /** getValue(key): throws NoSuchElementException for a missing key. */
    @JvmStatic
    fun <K, V> m(map: Map<K, V>, key: K): V = map.getValue(key)
}
