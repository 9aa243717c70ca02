/*
 * Opening a database: a helper hands out a writable connection, and a callback keyed by schema
 * version hears of creation, upgrades, downgrades and opens.
 */
package app.sqlite

/** Opens a database file and hands out its connection. */
interface DatabaseOpenHelper {
    fun getWritableConnection(): SqlConnection
}

/** Told when a database of schema [version] is created, opened, upgraded or downgraded. */
abstract class OpenHelperCallback(@JvmField val version: Int) {
    abstract fun onCreate(connection: SqlConnection)

    abstract fun onUpgrade(connection: SqlConnection, oldVersion: Int, newVersion: Int)

    abstract fun onDowngrade(connection: SqlConnection, oldVersion: Int, newVersion: Int)

    abstract fun onOpen(connection: SqlConnection)
}
