package com.prilavex.autoreply.data.local.db

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Observable queries of a Room database: the LiveData re-runs its query task (a function of the
 * connection) on a query thread whenever one of the named tables changes while it is active.
 */
class LiveQueries(private val db: RoomDatabase) {
    fun a(tableNames: Array<String>, query: (Any?) -> Any?): LiveData<Any?> =
        db.invalidationTracker.createLiveData(tableNames, false, Callable {
            query(Y0.a_2(db.openHelper.writableDatabase))
        })
}
