/*
 * Holds one nullable database reference, null until something assigns it.
 */
package storage

import androidx.sqlite.db.SupportSQLiteDatabase

/** Keeps the SQLite database a Room database opened (set by CallbackDispatcher kind 9). */
class DatabaseHolder {
    var database: SupportSQLiteDatabase? = null
}
