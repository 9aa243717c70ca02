package app.connection

import app.room.DatabaseConfig
import app.room.JournalMode
import app.room.OpenCallbacks
import app.sqlite.SqlConnection
import app.sqlutil.SqlStatements

/**
 * The one-time configuration of a database's connections: the first connection opened sets the
 * journal mode and runs the open callbacks; later ones only get per-connection settings.
 */
class ConnectionSetup(@JvmField val config: DatabaseConfig, @JvmField val callbacks: OpenCallbacks) {
    @JvmField var configured: Boolean = false
    @JvmField var initializing: Boolean = false

    companion object {
        @JvmStatic
        fun configureDatabase(setup: ConnectionSetup, connection: SqlConnection) {
            if (setup.config.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                SqlStatements.execute(connection, "PRAGMA journal_mode = WAL")
                SqlStatements.execute(connection, "PRAGMA synchronous = NORMAL")
            } else {
                SqlStatements.execute(connection, "PRAGMA journal_mode = TRUNCATE")
                SqlStatements.execute(connection, "PRAGMA synchronous = FULL")
            }
            prepareConnection(connection)
            setup.callbacks.onOpen(connection)
            setup.configured = true
        }

        /** Settings every connection needs: a busy timeout and foreign keys. */
        @JvmStatic
        fun prepareConnection(connection: SqlConnection) {
            SqlStatements.execute(connection, "PRAGMA busy_timeout = 3000")
            SqlStatements.execute(connection, "PRAGMA foreign_keys = ON")
        }
    }
}
