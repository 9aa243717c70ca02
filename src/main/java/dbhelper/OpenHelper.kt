/*
 * Hands callers a writable database from the wrapped open helper.
 */
package dbhelper

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The open helper of a database; [getDatabase] opens it for writing. */
class OpenHelper(val helper: SupportSQLiteOpenHelper) {
    /**
     * Asks the helper again on every call.
     */
    fun getDatabase(): SupportSQLiteDatabase = helper.writableDatabase
}
