/*
 * Offers three names for one column lookup used when reading DAO rows.
 */
package dbutil

import app.storage.SqlStatement

/** Column lookups of the DAO row readers (Room's getColumnIndexOrThrow). */
object CursorUtil {
    /** Index of the result column [name]; a missing column throws. */
    @JvmStatic
    fun getColumnIndex(statement: SqlStatement, name: String): Int = B1.a_2.r0(statement, name)

    /**
     * Same call and arguments as getColumnIndex, so it gives the same index.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SqlStatement, name: String): Int = B1.a_2.r0(statement, name)

    @JvmStatic
    fun columnIndex(statement: SqlStatement, name: String): Int = B1.a_2.r0(statement, name)
}
