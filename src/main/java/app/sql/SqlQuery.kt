/*
 * A query gives its SQL through getName and replays its arguments into an SqlProgram visitor
 * through the typed bind methods.
 */
package app.sql

/** Binds the arguments of a compiled statement. */
interface SqlProgram {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
}

/** A query with its SQL text and the arguments it binds. */
interface SqlQuery {
    fun getName(): String
    fun forEachOp(visitor: SqlProgram)
}
