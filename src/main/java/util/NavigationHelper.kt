/*
 * Prepares the statement, steps it once, and closes it even when stepping throws.
 */
package util

import app.storage.Database

/** SQL helpers of the schema callbacks. */
object NavigationHelper {
    /** Runs one statement that returns no rows. */
    @JvmStatic
    fun execSql(db: Database, sql: String) {
        db.prepare(sql).use { it.step() }
    }
}
