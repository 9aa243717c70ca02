/*
 * Adapts a SqlConnection to the Database interface by forwarding prepare and close to it.
 */
package app.dbwrap

import app.sqlite.SqlConnection
import app.storage.Database
import app.storage.SqlStatement

/** A connection seen as a database (statements are prepared on the connection). */
class ConnectionDatabase(@JvmField val connection: SqlConnection) : Database {
    override fun prepare(sql: String): SqlStatement = connection.prepare(sql)

    /**
     * Closing the database closes the underlying connection.
     */
    override fun close() {
        connection.close()
    }
}
