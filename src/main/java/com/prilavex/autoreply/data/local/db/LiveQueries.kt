/*
 * Wraps Room's invalidation-tracking LiveData so that a query function receives the writable
 * database, passed through Y0.a_2. Each result is re-emitted through a second LiveData that stays
 * subscribed to Room's only while it has observers of its own.
 */
package com.prilavex.autoreply.data.local.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Observable queries of a Room database: the LiveData re-runs its query task (a function of the
 * connection) on a query thread whenever one of the named tables changes while it is active.
 */
class LiveQueries(private val db: RoomDatabase) {
    fun a(tableNames: Array<String>, query: (Any?) -> Any?): LiveData<Any?> =
        QueryLiveData(db.invalidationTracker.createLiveData(tableNames, false, Callable {
            query(Y0.a_2(db.openHelper.writableDatabase))
        }))

    /** Hands on the values of Room's tracking LiveData while it has active observers. */
    private class QueryLiveData(private val source: LiveData<Any?>) : LiveData<Any?>() {
        private val forward = Observer<Any?> { value = it }

        override fun onActive() {
            source.observeForever(forward)
        }

        override fun onInactive() {
            // Removing the forwarder lets Room's LiveData go inactive, so the query stops
            // re-running while nobody is watching.
            source.removeObserver(forward)
        }
    }
}
