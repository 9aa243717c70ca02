/*
 * Reads a path's text from a DataBuffer and, when normalizing, rebuilds it from its
 * slash-separated segments with the list as a stack.
 */
package codec

import bytes.DataBuffer
import bytes.FilePath

/** Turns text into paths. */
object PathCodec {
    /**
     * The path written in [buffer]; with [normalize], "." segments are dropped and ".." removes
     * the segment before it (a leading ".." of a relative path is kept).
     */
    @JvmStatic
    fun toPath(buffer: DataBuffer, normalize: Boolean): FilePath {
        val text = buffer.readText()
        if (!normalize) return FilePath(text)
        val absolute = text.startsWith("/")
        val segments = ArrayList<String>()
        for (segment in text.split('/')) {
            when {
                segment.isEmpty() || segment == "." -> {}
                // Example: relative "a/../../b" pops a, keeps the second ".." because nothing is
                // left to pop, then adds b, giving "../b"; absolute "/../b" drops the ".." and
                // gives "/b".
                segment == ".." && segments.isNotEmpty() && segments.last() != ".." -> segments.removeAt(segments.size - 1)
                segment == ".." && absolute -> {}
                else -> segments.add(segment)
            }
        }
        val joined = segments.joinToString("/")
        return FilePath(if (absolute) "/$joined" else joined.ifEmpty { "." })
    }
}
