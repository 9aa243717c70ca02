/*
 * Models BSON values and writes them as binary. BinaryDocumentWriter appends to an OutputBuffer
 * and tracks the open documents through a chain of WriterContext objects. Starting a document
 * reserves four bytes for its length, and ending it writes the terminating zero and fills in that
 * length. Each value first gets an element header, made of a type byte and a name or array index,
 * unless no document is open. Every start needs its matching end, and writeJavaScriptWithScope
 * must be followed by its scope document.
 */
package app.auth

import app.bsonio.OutputBuffer
import app.types.Decimal128Value
import app.types.ObjectIdValue

/** A document of named values (insertion order is kept). */
interface DocumentMap {
    fun containsField(name: String): Boolean

    fun get(name: String): Any?

    fun fieldNames(): Set<String>
}

/** A document built by appending named values. */
class BasicDocument : LinkedHashMap<String, Any?>(), DocumentMap {
    /**
     * Returns this so that appends can be chained. Appending a name that already exists replaces
     * its value but keeps its first position.
     */
    fun append(name: String, value: Any?): BasicDocument {
        put(name, value)
        return this
    }

    override fun containsField(name: String): Boolean = containsKey(name)

    /**
     * One override serves both LinkedHashMap.get and DocumentMap.get. It returns null both for an
     * absent name and for a name mapped to null.
     */
    override fun get(name: String): Any? = super.get(name)

    override fun fieldNames(): Set<String> = keys
}

/** Binary data with its subtype, as written. */
class BinaryValue private constructor(@JvmField val type: Byte, @JvmField val data: ByteArray) {
    /**
     * The Int form keeps only the low 8 bits, so 0x80 becomes the byte -128.
     */
    constructor(type: Int, data: ByteArray) : this(type.toByte(), data)
    constructor(data: ByteArray, type: Byte) : this(type, data)
}

/** A regular expression with its option letters. */
class RegexValue(@JvmField val pattern: String, @JvmField val options: String)

/** A BSON timestamp value. */
class TimestampValue(@JvmField val time: Int, @JvmField val increment: Int)

/** Java regular expression flags as BSON option letters. */
object RegexFlags {
    @JvmStatic
    fun toFlagString(flags: Int): String {
        // Letters come in a fixed order and other flags are dropped, so CASE_INSENSITIVE or DOTALL
        // gives "is".
        val out = StringBuilder()
        if (flags and java.util.regex.Pattern.CASE_INSENSITIVE != 0) out.append('i')
        if (flags and java.util.regex.Pattern.MULTILINE != 0) out.append('m')
        if (flags and java.util.regex.Pattern.DOTALL != 0) out.append('s')
        if (flags and java.util.regex.Pattern.UNICODE_CASE != 0) out.append('u')
        if (flags and java.util.regex.Pattern.COMMENTS != 0) out.append('x')
        return out.toString()
    }
}

/** What the writer expects next. */
enum class WriterState { NAME, VALUE, DONE }

/** One open document or array: where its length goes and the context it is nested in. */
class WriterContext(@JvmField val parent: WriterContext?, @JvmField val start: Int, @JvmField val isArray: Boolean) {
    /**
     * index gives the name of the next array element ("0", "1", ...). scopeStart stays -1 unless
     * this document is the scope of code with scope.
     */
    var index = 0
    var scopeStart = -1
}

/**
 * Writes BSON: documents and arrays with their elements (type byte, name, value), each document
 * prefixed with its length once it ends.
 */
class BinaryDocumentWriter(private val out: OutputBuffer) {
    /**
     * The innermost open document; it is null before the first start and after the outermost end.
     */
    var context: WriterContext? = null
        private set
    var currentState: WriterState = WriterState.VALUE
        private set
    @JvmField
    var closed: Boolean = false
    /**
     * Set by writeName and cleared by element once it has been used.
     */
    private var pendingName: String? = null
    /**
     * Tells the next start that the document is the scope of the code value just written, not a
     * new element.
     */
    private var scopePending = false
    private var scopeStart = -1

    fun writeName(name: String) {
        pendingName = name
        currentState = WriterState.VALUE
    }

    /**
     * With no open document, only the value that follows is written, and the state becomes DONE.
     */
    private fun element(type: Int) {
        val ctx = context
        if (ctx != null) {
            out.writeByte(type)
            // Array elements are named by their index, counting from 0. A document element with no
            // pending name gets an empty name.
            out.writeCString(if (ctx.isArray) (ctx.index++).toString() else pendingName ?: "")
        }
        pendingName = null
        currentState = if (ctx == null) WriterState.DONE else WriterState.NAME
    }

    private fun start(type: Int, isArray: Boolean) {
        // The header goes into the parent document, except for the first document and for a scope
        // document, which belongs to the code-with-scope value already written.
        if (context != null && !scopePending) element(type)
        // start is the offset of the length field about to be written, so the patched length
        // includes that field.
        context = WriterContext(context, out.size, isArray)
        if (scopePending) context!!.scopeStart = scopeStart
        scopePending = false
        out.writeInt32(0)
        currentState = if (isArray) WriterState.VALUE else WriterState.NAME
    }

    private fun end() {
        // The terminating zero is written before the length is measured, so it is counted: an
        // empty document is 4 + 1 = 5 bytes.
        out.writeByte(0)
        val ctx = context ?: return
        out.writeInt32At(ctx.start, out.size - ctx.start)
        // For a scope document, the outer code-with-scope length is patched to the same end. It
        // covers its own 4 bytes, the code string and the whole scope document.
        if (ctx.scopeStart >= 0) out.writeInt32At(ctx.scopeStart, out.size - ctx.scopeStart)
        context = ctx.parent
        // Back in the parent, the writer expects a name inside a document and a value inside an
        // array.
        currentState = if (context == null) WriterState.DONE else if (context!!.isArray) WriterState.VALUE else WriterState.NAME
    }

    fun writeStartDocument() = start(0x03, false)
    fun writeEndDocument() = end()
    fun writeStartArray() = start(0x04, true)
    fun writeEndArray() = end()

    fun writeDouble(value: Double) { element(0x01); out.writeInt64(java.lang.Double.doubleToRawLongBits(value)) }
    fun writeString(value: String?) { element(0x02); out.writeString(value ?: "") }
    /**
     * The length counts only the data, not the subtype byte written after it.
     */
    fun writeBinaryData(value: BinaryValue) { element(0x05); out.writeInt32(value.data.size); out.writeByte(value.type.toInt()); out.writeBytes(value.data) }
    fun writeObjectId(value: ObjectIdValue) { element(0x07); out.writeBytes(value.bytes) }
    fun writeBoolean(value: Boolean) { element(0x08); out.writeByte(if (value) 1 else 0) }
    fun writeDateTime(value: Long) { element(0x09); out.writeInt64(value) }
    fun writeNull() = element(0x0A)
    fun writeRegularExpression(value: RegexValue) { element(0x0B); out.writeCString(value.pattern); out.writeCString(value.options) }
    fun writeJavaScript(code: String) { element(0x0D); out.writeString(code) }
    fun writeSymbol(symbol: String) { element(0x0E); out.writeString(symbol) }
    /** Starts code with scope; the scope document follows, and the total length is patched when it ends. */
    fun writeJavaScriptWithScope(code: String) { element(0x0F); scopeStart = out.size; out.writeInt32(0); out.writeString(code); scopePending = true }
    fun writeInt32(value: Int) { element(0x10); out.writeInt32(value) }
    fun writeTimestamp(value: TimestampValue) { element(0x11); out.writeInt32(value.increment); out.writeInt32(value.time) }
    fun writeInt64(value: Long) { element(0x12); out.writeInt64(value) }
    fun writeDecimal128(value: Decimal128Value) { element(0x13); out.writeInt64(value.low); out.writeInt64(value.high) }
    fun writeMinKey() = element(0xFF)
    fun writeMaxKey() = element(0x7F)
}
