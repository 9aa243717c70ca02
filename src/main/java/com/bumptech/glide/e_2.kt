/*
 * A base for INSERT adapters: the subclass gives the SQL in m and binds one entity in c, and every
 * insert path prepares that SQL, binds, steps and reads SQLite's last_insert_rowid() on the same
 * connection. Bulk inserts reuse one prepared statement, resetting it between elements. The
 * companion holds Room plumbing, the FTS trigger cleanup and small null, Bundle and permission
 * helpers.
 */
package com.bumptech.glide

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import app.storage.Database
import app.storage.SqlStatement
import app.storage.SupportConnection
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Insert adapter of one entity table (the subclass gives the INSERT statement in [m] and binds an
 * entity in [c]), together with the small helpers the code reaches under this name: the Room
 * runner and cursor query, and a few checks.
 */
abstract class e_2 {
    /** The INSERT statement. */
    abstract fun m(): String

    /** Binds [entity] to [statement]. */
    abstract fun c(statement: SqlStatement, entity: Any?)

    /** Inserts [entity] (nothing for null) and answers the new row id (-1 for null). */
    fun insertAndReturn(connection: Database, entity: Any?): Long {
        if (entity == null) return -1
        connection.prepare(m()).use { statement ->
            c(statement, entity)
            statement.step()
        }
        // Must follow the step on the same connection: last_insert_rowid() keeps the rowid of the
        // latest successful insert there, so an insert that added no row leaves the previous
        // value.
        return lastInsertedRowId(connection)
    }

    fun insert(connection: Database, entity: Any?): Any = insertAndReturn(connection, entity)

    fun A(connection: Database, entity: Any?): Long = insertAndReturn(connection, entity)

    /** Inserts every non-null element with one statement. */
    fun insertAll(connection: Database, entities: Iterable<*>?) {
        // A null iterable is a no-op; null elements are skipped and leave no trace, unlike in
        // insertAllAndReturn.
        if (entities == null) return
        connection.prepare(m()).use { statement ->
            for (entity in entities) {
                if (entity == null) continue
                c(statement, entity)
                statement.step()
                // reset readies the one prepared statement for the next element's bind and step,
                // so the SQL is compiled once per call, not once per row.
                statement.reset()
            }
        }
    }

    /** Inserts every element and answers their row ids, -1 for a null element. */
    fun insertAllAndReturn(connection: Database, entities: Collection<*>?): List<Long> {
        if (entities == null) return emptyList()
        // Ids line up with the input by position: [a, null, b] gives [idA, -1, idB].
        val ids = ArrayList<Long>(entities.size)
        connection.prepare(m()).use { statement ->
            for (entity in entities) {
                if (entity == null) {
                    ids.add(-1L)
                    continue
                }
                c(statement, entity)
                statement.step()
                statement.reset()
                ids.add(lastInsertedRowId(connection))
            }
        }
        return ids
    }

    companion object {
        /**
         * Steps once and reads column 0, falling back to -1 if the query yields no row.
         */
        private fun lastInsertedRowId(connection: Database): Long =
            connection.prepare("SELECT last_insert_rowid()").use { if (it.step()) it.getLong(0) else -1L }

        /**
         * Runs [block] on a connection of [db], inside a transaction when [inTransaction], off the
         * caller's thread (Room's performSuspending). Room 2.6's execute only picks the executor, so
         * the transaction is begun here: it keeps a write and its `last_insert_rowid()` on one
         * connection of the pool. [isReadOnly] needs nothing more.
         */
        @JvmStatic
        suspend fun <R> H(block: Function1<Database, R>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
            CoroutinesRoom.execute(db, inTransaction, Callable {
                // runInTransaction begins a transaction, marks it successful only when block
                // returns, and ends it, so an exception from block rolls back every write and
                // propagates out of H.
                if (inTransaction) db.runInTransaction(Callable { block.invoke(Y0.a_2(db.openHelper.writableDatabase)) })
                else block.invoke(Y0.a_2(db.openHelper.writableDatabase))
            })

        /** [H] for a caller that holds the continuation itself: answers the result or COROUTINE_SUSPENDED. */
        @JvmStatic
        fun H(block: Function1<Database, Any?>, db: RoomDatabase, continuation: Continuation<Any?>, isReadOnly: Boolean, inTransaction: Boolean): Any? =
            (suspend { H(block, db, isReadOnly, inTransaction) }).startCoroutineUninterceptedOrReturn(continuation)

        /** Runs [query] on [db] (DBUtil.query). */
        @JvmStatic
        fun I(db: RoomDatabase, sqlQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = query(db, sqlQuery, maybeCopy, null)

        /** Drops the FTS sync triggers Room leaves behind (DBUtil.dropFtsSyncTriggers), after migrations. */
        @JvmStatic
        fun p(connection: Database) {
            // Names are collected first and dropped afterwards, so no DROP runs while the
            // sqlite_master query is still being stepped.
            val triggers = ArrayList<String>()
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use {
                while (it.step()) triggers.add(it.getText(0))
            }
            for (trigger in triggers) {
                // Only names with Room's FTS sync prefix match, such as
                // room_fts_content_sync_x_BEFORE_UPDATE; any other trigger is kept.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    connection.prepare("DROP TRIGGER IF EXISTS $trigger").use { it.step() }
                }
            }
        }

        /** The application context of a Koin scope. */
        @JvmStatic
        fun b(scope: Scope): Context = scope.androidContext()

        /** Throws a NullPointerException naming [name] when [value] is null. */
        @JvmStatic
        fun G(value: Any?, name: String) {
            if (value == null) throw NullPointerException("$name == null")
        }

        /** The int under [key]; a missing key is an error. */
        @JvmStatic
        fun v(bundle: Bundle, key: String): Int {
            // Checking first matters because getInt answers 0 for an absent key, which could not
            // be told from a stored 0; require throws IllegalArgumentException with the message
            // instead.
            require(bundle.containsKey(key)) { "No saved state was found associated with the key '$key'." }
            return bundle.getInt(key)
        }

        /**
         * Answers PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as ContextCompat reports
         * it.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    }
}
