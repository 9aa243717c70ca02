package Z0

import androidx.sqlite.db.SupportSQLiteOpenHelper

// R8 names of androidx.sqlite's open-helper types.

/** SupportSQLiteOpenHelper.Configuration: [b] the database name, [c] the callback. */
class c_2(@JvmField val configuration: SupportSQLiteOpenHelper.Configuration) {
    val b: String? get() = configuration.name
    val c: SupportSQLiteOpenHelper.Callback get() = configuration.callback
}

/** SupportSQLiteOpenHelper.Factory with create under its shrunk name [a]. */
interface d_2 : SupportSQLiteOpenHelper.Factory {
    fun a(configuration: c_2): SupportSQLiteOpenHelper

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = a(c_2(configuration))
}
