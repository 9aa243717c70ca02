/*
 * Converts backup documents to and from BSON bytes. encode walks a map recursively through a
 * BinaryDocumentWriter into an OutputBuffer. looksLikeBson checks the outer frame, and decode
 * reads elements from a little-endian ByteBuffer into Documents and ArrayLists. The two are not
 * exact inverses: Short and Byte come back as Int, Float as Double, and any other object as its
 * string.
 */
package app.document

import app.auth.BinaryDocumentWriter
import app.bsonio.OutputBuffer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The binary form of a backup: a BSON document (little-endian, length-prefixed; see bsonspec.org).
 * Only the element types a JSON backup can hold are written: double (0x01), string (0x02),
 * document (0x03), array (0x04), boolean (0x08), null (0x0A), int32 (0x10) and int64 (0x12).
 */
object BsonCodec {

    @JvmStatic
    fun encode(document: Map<String, Any?>): ByteArray {
        val out = OutputBuffer(256)
        write(BinaryDocumentWriter(out), document)
        // The buffer's array can be longer than what was written, so only the first size bytes are
        // returned.
        return out.bytes.copyOf(out.size)
    }

    /** True when the bytes have the frame of a BSON document (length prefix and final 0). */
    @JvmStatic
    fun looksLikeBson(bytes: ByteArray): Boolean {
        // Five bytes is the smallest possible document: a 4-byte length plus the terminating 0, as
        // in 05 00 00 00 00.
        if (bytes.size < 5) return false
        // The prefix counts the whole document including itself, so it must equal the array length
        // exactly.
        val length = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int
        return length == bytes.size && bytes[bytes.size - 1] == 0.toByte()
    }

    @JvmStatic
    fun decode(bytes: ByteArray): Document {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        val document = Document()
        readElements(buffer) { key, value -> document[key] = value }
        return document
    }

    private fun write(writer: BinaryDocumentWriter, value: Any?) {
        when (value) {
            null -> writer.writeNull()
            is Boolean -> writer.writeBoolean(value)
            is Int, is Short, is Byte -> writer.writeInt32((value as Number).toInt())
            is Long -> writer.writeInt64(value)
            is Number -> writer.writeDouble(value.toDouble())
            is Map<*, *> -> {
                writer.writeStartDocument()
                for ((key, item) in value) {
                    // A key that is not a String is written as its toString().
                    writer.writeName(key.toString())
                    write(writer, item)
                }
                writer.writeEndDocument()
            }
            is List<*> -> {
                writer.writeStartArray()
                value.forEach { write(writer, it) }
                writer.writeEndArray()
            }
            else -> writer.writeString(value.toString())
        }
    }

    private fun readElements(buffer: ByteBuffer, sink: (String, Any?) -> Unit) {
        val start = buffer.position()
        // The length includes its own 4 bytes and the trailing 0, so end is the position of that
        // 0. For example, start 0 and length 16 give end 15.
        val length = buffer.int
        val end = start + length - 1
        while (buffer.position() < end) {
            val type = buffer.get().toInt() and 0xFF
            val key = readCString(buffer)
            val value: Any? = when (type) {
                0x01 -> buffer.double
                0x02 -> {
                    val size = buffer.int
                    // A BSON string's size counts its trailing 0. So size-1 bytes are the text,
                    // and the next get() skips the 0.
                    val bytes = ByteArray(size - 1)
                    buffer.get(bytes)
                    buffer.get()
                    String(bytes, Charsets.UTF_8)
                }
                // Nested documents and arrays use the same framing and are read recursively. An
                // array's "0", "1", ... keys are dropped and only the order is kept.
                0x03 -> Document().also { doc -> readElements(buffer) { k, v -> doc[k] = v } }
                0x04 -> ArrayList<Any?>().also { list -> readElements(buffer) { _, v -> list.add(v) } }
                // Any non-zero byte reads as true.
                0x08 -> buffer.get().toInt() != 0
                0x0A -> null
                // int32 decodes to Int and int64 to Long, the same choice encode made.
                0x10 -> buffer.int
                0x12 -> buffer.long
                else -> throw IllegalArgumentException("Unsupported BSON element type $type")
            }
            sink(key, value)
        }
        // the document's terminating 0
        buffer.get()
    }

    /**
     * Reads a 0-terminated key byte by byte. If the buffer has no 0, ByteBuffer.get throws
     * BufferUnderflowException.
     */
    private fun readCString(buffer: ByteBuffer): String {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = buffer.get()
            if (b == 0.toByte()) break
            bytes.write(b.toInt())
        }
        return String(bytes.toByteArray(), Charsets.UTF_8)
    }
}
