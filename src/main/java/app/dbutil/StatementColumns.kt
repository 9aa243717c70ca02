package app.dbutil

import app.storage.SqlStatement

/** Index of the result column [name] (Room's getColumnIndexOrThrow); a missing column throws. */
fun SqlStatement.columnIndexOf(name: String): Int = B1.a_2.r0(this, name)
