/*
 * Driver contract opening SQLite connections by file name; each connection is also a storage
 * Database.
 */
package app.sqlite

/** An open SQLite connection (statements are prepared from it). */
interface SqlConnection : app.storage.Database

/** Opens SQLite connections by file name (":memory:" for an in-memory database). */
interface SqlDriver {
    fun open(fileName: String): SqlConnection
}
