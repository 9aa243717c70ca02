/*
 * Pins one shared charset, UTF-8, for converting byte blocks.
 */
package encoding

import java.nio.charset.Charset

/** The text encoding used for byte blocks. */
object TextEncoding {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
