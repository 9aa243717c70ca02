package app.core2

import androidx.room.EntityInsertionAdapter
import androidx.work.impl.WorkDatabase_Impl
import androidx.sqlite.db.SupportSQLiteStatement

/** One log record being built: its message, caller boundary, level and key/value pairs. */
class MetricsParamsV2(@JvmField var level: Any?) {
    @JvmField var message: Any? = null
    @JvmField var callerClass: Any? = null
    @JvmField var keyValues: Any? = null
}

/**
 * Inserts rows of the WorkManager database (kind 3: a dependency between two work specs, as the
 * pair (work spec id, prerequisite id)).
 */
class EntityAdapter(database: WorkDatabase_Impl, @JvmField val kind: Int) : EntityInsertionAdapter<Pair<String, String>>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Pair<String, String>) {
        statement.bindString(1, entity.first)
        statement.bindString(2, entity.second)
    }
}

/** The WorkManager entity adapter under the name the dispatcher builds it with. */
typealias DatabaseAdapter = EntityAdapter
