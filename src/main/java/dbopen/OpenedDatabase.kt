package dbopen

/** A database connection opened by a DatabaseOpener. */
interface OpenedDatabase : app.storage.Database
