/*
 * A mutable name-to-value map whose set returns the same instance for chaining. An absent name
 * reads as null, just like a stored null.
 */
package loading

/** Options of one load (decode settings by name). */
class LoadOptions {
    private val values = HashMap<String, Any?>()

    fun get(name: String): Any? = values[name]

    fun set(name: String, value: Any?): LoadOptions {
        values[name] = value
        return this
    }
}
