package app.collections

/** The size of [items] when it is a collection, else [default] (a capacity guess). */
object CollectionUtils2 {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
