/*
 * @JvmStatic wrappers that let Java call Kotlin's ignoreCase string checks as static methods.
 */
package app.text

/** Text comparisons of the Kotlin library, callable from Java. */
object StringUtils {
    /** Whether [text] holds [part]. */
    @JvmStatic
    fun containsText(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(part, ignoreCase)

    /**
     * Same call as containsText: "Abc" contains "ab" only when ignoreCase is true.
     */
    @JvmStatic
    fun contains(text: CharSequence, part: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(part, ignoreCase)

    /** Whether both are null or equal; null and a string are never equal. */
    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
