/*
 * Plain holders for BSON value kinds that have no direct Kotlin type. Each one keeps its parts
 * exactly as given, in public JVM fields that Java code reads directly. None of them checks its
 * input, so an ObjectIdValue can hold bytes of any length and a Decimal128Value any pair of
 * halves.
 */
package app.types

import app.auth.DocumentMap

/** Binary data with its BSON subtype. */
class BinaryData(@JvmField val type: Byte, @JvmField val data: ByteArray)

/** JavaScript code. */
class CodeValue(@JvmField val code: String)

/** JavaScript code with the document of its variables. */
class CodeWithScopeValue(@JvmField val code: String, @JvmField val scope: DocumentMap)

/** A 128-bit decimal as its two 64-bit halves. */
class Decimal128Value(@JvmField val high: Long, @JvmField val low: Long)

/** The value greater than every other. */
class MaxKeyValue

/** The value smaller than every other. */
class MinKeyValue

/** A 12-byte object id. */
class ObjectIdValue(@JvmField val bytes: ByteArray)

/** A symbol. */
class SymbolValue(@JvmField val symbol: String)

/** A BSON timestamp: seconds and an increment within the second. */
class TimestampData(private val seconds: Int, @JvmField val increment: Int) {
    /**
     * Exposes the seconds part, which is kept private, while the increment is a plain field.
     */
    fun time(): Int = seconds
}
