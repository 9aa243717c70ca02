/*
 * Adapts a SupportSQLiteDatabase to the OpenedDatabase interface by forwarding statement
 * preparation and closing to one SupportConnection.
 */
package dbimpl

import androidx.sqlite.db.SupportSQLiteDatabase
import app.storage.SqlStatement
import app.storage.SupportConnection
import dbopen.OpenedDatabase

/** An opened SQLite database seen through the statement interface. */
class DatabaseHandle(val database: SupportSQLiteDatabase) : OpenedDatabase {
    /**
     * Built once, so every prepare and close goes through the same connection.
     */
    private val connection = SupportConnection(database)

    override fun prepare(sql: String): SqlStatement = connection.prepare(sql)

    override fun close() = connection.close()
}
