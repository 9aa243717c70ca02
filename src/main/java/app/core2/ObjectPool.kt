package app.core2

import androidx.work.impl.WorkDatabase_Impl

/** A WorkManager DAO's hold on the database its query tasks (CursorQueryTask) run against. */
class ObjectPool(@JvmField val database: WorkDatabase_Impl)
