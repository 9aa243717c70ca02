/*
 * Mutates the builder, appending first and then second, and returns all of its text.
 */
package text

/** Appends the last pieces of a text being built and returns the whole text. */
object StringBuilders {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
