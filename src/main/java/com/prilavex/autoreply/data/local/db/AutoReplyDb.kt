/*
 * Declares one abstract DAO accessor per table, which AutoReplyDb_Impl overrides. j, n, d and i
 * hand other code Room's internals in the shapes it calls: a LiveQueries over this database, a
 * constant true, the transaction executor and the query executor as a coroutine dispatcher. Every
 * call to j or i builds a new wrapper.
 */
package com.prilavex.autoreply.data.local.db

import androidx.room.RoomDatabase
import app.autoreply.rulestore.ActionModeCallbackWrapper
import app.autoreply.rulestore.ActiveSpreadSheetDaoHolder
import app.autoreply.rulestore.BindingDispatcher
import app.autoreply.rulestore.BitmapStreamDecoder
import app.autoreply.rulestore.ConverterHolder
import app.autoreply.rulestore.DaoHolder
import app.autoreply.rulestore.MenuConfigDao
import app.autoreply.rulestore.MessageRuleDao
import app.autoreply.rulestore.MultiHolder
import app.autoreply.rulestore.ResponseCallback
import app.autoreply.rulestore.TagDao
import app.autoreply.rulestore.TaggedDispatcher
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The app's Room database, file "autoreplydatabase", schema version 24 (the twelve tables of
 * AutoReplyDbCallback). One DAO per table; AutoReplyDb_Impl builds them.
 */
abstract class AutoReplyDb : RoomDatabase() {
    /**
     * In AutoReplyDb_Impl each accessor builds its DAO on first call and returns that same
     * instance afterwards, so callers may keep a DAO for as long as the database lives.
     */
    abstract fun messageRuleDao(): MessageRuleDao
    abstract fun receiveMessageDao(): ConverterHolder
    abstract fun tagDao(): TagDao
    abstract fun augmentedSkuDao(): TaggedDispatcher
    abstract fun replyMessageDao(): ResponseCallback
    abstract fun welcomeMessageDao(): DaoHolder
    abstract fun menuReplyDao(): ActionModeCallbackWrapper
    abstract fun menuReplyMessageDao(): BitmapStreamDecoder
    abstract fun menuConfigDao(): MenuConfigDao
    abstract fun activeSpreadsheetDao(): ActiveSpreadSheetDaoHolder
    abstract fun spreadsheetMessageDao(): BindingDispatcher
    abstract fun appointmentDao(): MultiHolder

    /** The invalidation tracker in the form the DAO code asks it: [LiveQueries.a] makes a LiveData. */
    fun j(): LiveQueries = LiveQueries(this)

    /** Room 2.6 runs every database in compatibility mode (transactions on the transaction executor). */
    fun n(): Boolean = true

    /** The executor transactions run on. */
    val d: Executor get() = transactionExecutor

    /** The dispatcher queries run on. */
    fun i(): Y5.c_2 = Y5.c_2(queryExecutor.asCoroutineDispatcher())
}
