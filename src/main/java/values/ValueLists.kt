/*
 * Names map to growing value lists in first-insertion order, matched exactly as given.
 */
package values

/** Names with lists of values (headers, URL parameters). */
open class StringValuesBuilder(initialCapacity: Int) {
    val entries: MutableMap<String, MutableList<String>> = LinkedHashMap(initialCapacity)

    fun append(name: String, value: String) {
        // A repeated name adds to its existing list rather than replacing it.
        entries.getOrPut(name) { ArrayList() }.add(value)
    }

    fun appendAll(name: String, values: List<String>) {
        entries.getOrPut(name) { ArrayList() }.addAll(values)
    }
}

object ValueLists {
    /** Appends every value of [source] to [target], after the values [target] already has. */
    @JvmStatic
    fun appendAll(target: StringValuesBuilder, source: StringValuesBuilder) {
        // Iterates over snapshots, so target may be source itself: {a:[1]} appended into itself
        // gives {a:[1,1]}.
        for ((name, list) in source.entries.toList()) {
            for (value in list.toList()) target.append(name, value)
        }
    }
}
