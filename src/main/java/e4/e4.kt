/*
 * Pairs a temporary file with its stream, and closes streams without letting an IOException
 * escape.
 */
package e4

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.logging.Logger

/** A temporary file [a] and the stream [b] open on it. */
class c_2(@JvmField val a: File, @JvmField val b: Closeable?)

/** File helpers: [e] closes quietly; [h] is the logger. */
object j {
    @JvmField
    val h: Logger = Logger.getLogger(j::class.java.name)

    @JvmStatic
    fun e(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // A failed close is only logged at FINE level; exceptions other than IOException still
            // propagate.
            h.fine("could not close: $e")
        }
    }
}
