/*
 * A 200-character name keeps its first 127 characters; shorter names pass unchanged.
 */
package app.trace

/** Names of trace sections; the platform limits a section name to 127 characters. */
object TraceNames {
    @JvmStatic
    fun sectionName(name: String): String = if (name.length > 127) name.substring(0, 127) else name
}
