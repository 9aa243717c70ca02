/*
 * Appends text to a StringBuilder: writeText returns this for chaining, and readText copies out
 * everything written so far.
 */
package bytes

/** A growable buffer of text. */
class DataBuffer {
    private val text = StringBuilder()

    fun writeText(value: String): DataBuffer {
        text.append(value)
        return this
    }

    fun readText(): String = text.toString()
}
