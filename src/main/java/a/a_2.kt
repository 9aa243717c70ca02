package a

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.readFully
import java.nio.charset.CharsetDecoder

/** Ktor-io's read helpers: [y] copies bytes out of a chunk, [k] decodes a whole packet to text. */
object a_2 {
    @JvmStatic
    fun y(chunk: G4.b_2, destination: ByteArray, offset: Int, length: Int) = chunk.chunk.readFully(destination, offset, length)

    @JvmStatic
    fun k(decoder: CharsetDecoder, packet: F4.d_2): String {
        val text = StringBuilder()
        decoder.decode(packet.packet, text, Int.MAX_VALUE)
        return text.toString()
    }
}
