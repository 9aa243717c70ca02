/*
 * Collects bytes into an array that grows by doubling; only the first size bytes are valid, and
 * writes throw IllegalStateException once the buffer is closed.
 */
package app.bsonio

/** A growable byte buffer the BSON writer writes into. */
class OutputBuffer(initialSize: Int) {
    var bytes: ByteArray = ByteArray(initialSize)
        private set
    var size: Int = 0
        private set
    private var closed = false

    fun ensureOpen() {
        check(!closed) { "The output is closed" }
    }

    fun close() {
        closed = true
    }

    private fun ensure(more: Int) {
        // A 16-byte array holding 10 bytes that needs 10 more grows to max(32, 20) = 32; an empty
        // start grows to exactly the size needed.
        if (size + more > bytes.size) bytes = bytes.copyOf(maxOf(bytes.size * 2, size + more))
    }

    fun writeByte(value: Int) {
        ensureOpen()
        ensure(1)
        // toByte keeps the low 8 bits, so writeInt32 and writeInt64 emit one byte per shift, least
        // significant first.
        bytes[size++] = value.toByte()
    }

    fun writeBytes(data: ByteArray) {
        ensureOpen()
        ensure(data.size)
        System.arraycopy(data, 0, bytes, size, data.size)
        size += data.size
    }

    fun writeInt32(value: Int) {
        for (shift in 0 until 32 step 8) writeByte(value shr shift)
    }

    fun writeInt64(value: Long) {
        for (shift in 0 until 64 step 8) writeByte((value shr shift).toInt())
    }

    /** Writes [value] little-endian at [position], over bytes already written. */
    fun writeInt32At(position: Int, value: Int) {
        // position must point at four bytes already written; size does not change.
        for (i in 0 until 4) bytes[position + i] = (value shr (8 * i)).toByte()
    }

    fun writeCString(text: String) {
        writeBytes(text.toByteArray(Charsets.UTF_8))
        writeByte(0)
    }

    fun writeString(text: String) {
        val data = text.toByteArray(Charsets.UTF_8)
        // A BSON string length counts the trailing zero: "hi" writes 3, then h, i and 0.
        writeInt32(data.size + 1)
        writeBytes(data)
        writeByte(0)
    }
}
