/*
 * Declares the file-encoding contract; encode reports success as a Boolean.
 */
package encoding

import java.io.File

/** Options of an encoder. */
class EncodeOptions

/** Writes data into a file. */
interface FileEncoder {
    fun encode(data: Any?, file: File, options: EncodeOptions): Boolean
}
