/*
 * Holds what a database is built from, a context and one of two journal modes, plus a callback for
 * each opened connection.
 */
package app.room

import android.content.Context
import app.sqlite.SqlConnection

/** How the database journals its writes. */
enum class JournalMode { TRUNCATE, WRITE_AHEAD_LOGGING }

/** The configuration a database is built with: its context and journal mode. */
class DatabaseConfig(@JvmField val context: Context, @JvmField val journalMode: JournalMode)

/** Told when a connection to the database has been opened and configured. */
interface OpenCallbacks {
    /**
     * Runs once the connection is configured, so the callback sees the connection ready for use.
     */
    fun onOpen(connection: SqlConnection)
}
