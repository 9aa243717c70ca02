/*
 * Lifecycle hooks for database creation, opening and upgrade; the connection field starts null
 * until it is assigned.
 */
package app.callbacks

import app.dbwrap.ConnectionDatabase
import app.sqlite.SqlConnection

/** What to do when the database is created, opened or upgraded; keeps the open [connection]. */
abstract class OpenDelegate {
    @JvmField
    var connection: SqlConnection? = null

    abstract fun onCreate(db: ConnectionDatabase)

    abstract fun onOpen(db: ConnectionDatabase)

    abstract fun onUpgrade(db: ConnectionDatabase, oldVersion: Int, newVersion: Int)
}
