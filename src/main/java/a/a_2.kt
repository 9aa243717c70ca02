/*
 * Decodes all of a ktor packet to a String with the given decoder; Int.MAX_VALUE as the character
 * limit lets the whole packet be read.
 */
package a

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.ByteReadPacket
import java.nio.charset.CharsetDecoder

/** Ktor-io's read helper: [k] decodes a whole packet to text. */
object a_2 {
    @JvmStatic
    fun k(decoder: CharsetDecoder, packet: ByteReadPacket): String {
        val text = StringBuilder()
        decoder.decode(packet, text, Int.MAX_VALUE)
        return text.toString()
    }
}
