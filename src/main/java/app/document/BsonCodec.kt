package app.document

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
        val out = ByteArrayOutputStream()
        writeDocument(out, document.entries.map { it.key to it.value })
        return out.toByteArray()
    }

    /** True when the bytes have the frame of a BSON document (length prefix and final 0). */
    @JvmStatic
    fun looksLikeBson(bytes: ByteArray): Boolean {
        if (bytes.size < 5) return false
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

    private fun writeDocument(out: ByteArrayOutputStream, entries: List<Pair<String, Any?>>) {
        val body = ByteArrayOutputStream()
        for ((key, value) in entries) writeElement(body, key, value)
        body.write(0)
        writeInt(out, body.size() + 4)
        body.writeTo(out)
    }

    private fun writeElement(out: ByteArrayOutputStream, key: String, value: Any?) {
        when (value) {
            null -> { out.write(0x0A); writeCString(out, key) }
            is Boolean -> { out.write(0x08); writeCString(out, key); out.write(if (value) 1 else 0) }
            is Int, is Short, is Byte -> { out.write(0x10); writeCString(out, key); writeInt(out, (value as Number).toInt()) }
            is Long -> { out.write(0x12); writeCString(out, key); writeLong(out, value) }
            is Number -> {
                out.write(0x01); writeCString(out, key)
                writeLong(out, java.lang.Double.doubleToRawLongBits(value.toDouble()))
            }
            is Map<*, *> -> {
                out.write(0x03); writeCString(out, key)
                writeDocument(out, value.entries.map { it.key.toString() to it.value })
            }
            is List<*> -> {
                out.write(0x04); writeCString(out, key)
                writeDocument(out, value.mapIndexed { index, item -> index.toString() to item })
            }
            else -> {
                out.write(0x02); writeCString(out, key)
                val bytes = value.toString().toByteArray(Charsets.UTF_8)
                writeInt(out, bytes.size + 1)
                out.write(bytes)
                out.write(0)
            }
        }
    }

    private fun readElements(buffer: ByteBuffer, sink: (String, Any?) -> Unit) {
        val start = buffer.position()
        val length = buffer.int
        val end = start + length - 1
        while (buffer.position() < end) {
            val type = buffer.get().toInt() and 0xFF
            val key = readCString(buffer)
            val value: Any? = when (type) {
                0x01 -> buffer.double
                0x02 -> {
                    val size = buffer.int
                    val bytes = ByteArray(size - 1)
                    buffer.get(bytes)
                    buffer.get()
                    String(bytes, Charsets.UTF_8)
                }
                0x03 -> Document().also { doc -> readElements(buffer) { k, v -> doc[k] = v } }
                0x04 -> ArrayList<Any?>().also { list -> readElements(buffer) { _, v -> list.add(v) } }
                0x08 -> buffer.get().toInt() != 0
                0x0A -> null
                0x10 -> buffer.int
                0x12 -> buffer.long
                else -> throw IllegalArgumentException("Unsupported BSON element type $type")
            }
            sink(key, value)
        }
        // the document's terminating 0
        buffer.get()
    }

    private fun writeCString(out: ByteArrayOutputStream, text: String) {
        out.write(text.toByteArray(Charsets.UTF_8))
        out.write(0)
    }

    private fun readCString(buffer: ByteBuffer): String {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = buffer.get()
            if (b == 0.toByte()) break
            bytes.write(b.toInt())
        }
        return String(bytes.toByteArray(), Charsets.UTF_8)
    }

    private fun writeInt(out: ByteArrayOutputStream, value: Int) {
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array())
    }

    private fun writeLong(out: ByteArrayOutputStream, value: Long) {
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array())
    }
}
