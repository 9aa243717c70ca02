package app.util

import app.storage.Database

/** Statement helpers of the DAO code. */
object StatementUtils {
    /** Rows changed by all statements on this connection so far (SQLite's total_changes()). */
    @JvmStatic
    fun totalChangedRows(connection: Database): Int =
        connection.prepare("SELECT total_changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
}
