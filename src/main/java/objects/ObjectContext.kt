/*
 * Collects named values in a LinkedHashMap; a repeated name replaces the value but keeps its first
 * position.
 */
package objects

/** The fields of one object being written, in the order they were put. */
class ObjectContext {
    val values = LinkedHashMap<String, Any?>()

    fun put(name: String, value: Any?) {
        values[name] = value
    }
}

/** The kinds of writer contexts, by ordinal. */
object ContextKinds {
    @JvmField
    val ordinals: IntArray = intArrayOf(0, 1, 2, 3)
}
