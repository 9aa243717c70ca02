package database

/** The open SQLite database of a Room database. */
typealias SupportDatabase = androidx.sqlite.db.SupportSQLiteDatabase
