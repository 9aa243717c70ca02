/*
 * Runs a statement for its effect.
 */
package app.sqlutil

import app.storage.Database

/** Statement helpers. */
object SqlStatements {
    /** Runs one statement that returns no rows (or whose rows are not needed). */
    @JvmStatic
    fun execute(connection: Database, sql: String) {
        // use closes the statement even when step throws. Step runs once, so only the first result
        // row is reached.
        connection.prepare(sql).use { it.step() }
    }
}
