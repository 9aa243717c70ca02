/*
 * Models one WebSocket frame. validate checks the protocol rules for the frame's type, payload
 * size and fragmentation, and toBytes writes the header, the optional mask and the payload in wire
 * order. Both read the payload through duplicate(), so the buffer's position never moves and the
 * same frame can be validated and serialized repeatedly.
 */
package frames

import charset.CharsetSettings
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import validation.InvalidFrameException

/**
 * One WebSocket frame (RFC 6455 section 5.2). [type] is 1 continuation, 2 text, 3 binary,
 * 4 ping, 5 pong, 6 close; [kind] 2 marks a final (FIN) frame, anything else a fragment.
 */
class Frame(val kind: Int, val type: Int) {
    var payload: ByteBuffer = ByteBuffer.allocate(0)
    var masked: Boolean = false

    val isFinal: Boolean get() = kind == 2

    /**
     * Maps type to its RFC 6455 opcode; an unknown type gives -1, which validate rejects.
     */
    val opcode: Int
        get() = when (type) {
            1 -> 0x0
            2 -> 0x1
            3 -> 0x2
            4 -> 0x9
            5 -> 0xA
            6 -> 0x8
            else -> -1
        }

    /** Checks the frame can be sent or accepted; throws [InvalidFrameException] otherwise. */
    @Throws(InvalidFrameException::class)
    fun validate() {
        if (opcode < 0) throw InvalidFrameException("Unknown frame type $type")
        // Types 4 to 6 are control frames, which carry at most 125 payload bytes and are never
        // fragmented.
        val control = type >= 4
        if (control && payload.remaining() > 125) throw InvalidFrameException("Control frame payload over 125 bytes")
        if (control && !isFinal) throw InvalidFrameException("Control frames cannot be fragmented")
        // Only a final text frame is decoded. Whether bad bytes throw depends on
        // CharsetSettings.codingErrorAction, and only a CharacterCodingException becomes an
        // InvalidFrameException.
        if (type == 2 && isFinal) {
            try {
                StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CharsetSettings.codingErrorAction)
                    .onUnmappableCharacter(CharsetSettings.codingErrorAction)
                    .decode(payload.duplicate())
            } catch (e: java.nio.charset.CharacterCodingException) {
                throw InvalidFrameException("Text frame is not valid UTF-8")
            }
        }
    }

    /** The frame's bytes on the wire; a masked frame gets a fresh random mask. */
    fun toBytes(): ByteArray {
        val data = ByteArray(payload.remaining())
        payload.duplicate().get(data)
        val header = java.io.ByteArrayOutputStream()
        // Combines the FIN bit with the opcode, so a final text frame starts with 0x81.
        header.write((if (isFinal) 0x80 else 0) or opcode)
        val maskBit = if (masked) 0x80 else 0
        // A length up to 125 fits the 7-bit field. A 300-byte payload writes 126 and then 0x01
        // 0x2C, and a payload above 65535 bytes writes 127 and then eight big-endian bytes.
        when {
            data.size <= 125 -> header.write(maskBit or data.size)
            data.size <= 0xFFFF -> {
                header.write(maskBit or 126)
                header.write(data.size ushr 8); header.write(data.size and 0xFF)
            }
            else -> {
                header.write(maskBit or 127)
                val length = data.size.toLong()
                for (shift in 56 downTo 0 step 8) header.write(((length ushr shift) and 0xFF).toInt())
            }
        }
        if (masked) {
            val mask = ByteArray(4).also { java.security.SecureRandom().nextBytes(it) }
            header.write(mask)
            // XORs each payload byte with mask byte i % 4; the mask itself is written before the
            // masked data.
            for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
        }
        header.write(data)
        return header.toByteArray()
    }

    companion object {
        @JvmStatic
        fun text(text: String): Frame = Frame(2, 2).apply {
            payload = ByteBuffer.wrap(text.toByteArray(StandardCharsets.UTF_8))
        }
    }
}
