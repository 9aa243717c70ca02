package app.sqlutil

import app.storage.SqlStatement

/** Column lookups of the DAO row readers. */
object StatementColumns {
    /** Index of the result column [name]; a missing column throws. */
    @JvmStatic
    fun columnIndexOrThrow(statement: SqlStatement, name: String): Int = B1.a_2.r0(statement, name)
}
