/*
 * A base for statements that change existing rows: handle prepares the subclass's SQL from i, lets
 * c bind the entity, steps once, then asks SQLite's changes() on the same connection for the row
 * count. update and delete both just call handle, so the subclass's statement alone decides what
 * happens. The companion collects unrelated static helpers.
 */
package com.bumptech.glide

import android.content.ComponentCallbacks
import android.os.Bundle
import app.storage.Database
import app.storage.SqlStatement
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Delete-or-update adapter of one entity table (the subclass gives the statement in [i] and binds
 * an entity in [c]), together with the small helpers the code reaches under this name: the Koin
 * scope of a component, a fresh Bundle, closing with a cause.
 */
abstract class d_2 {
    /** The DELETE or UPDATE statement. */
    abstract fun i(): String

    /** Binds [entity] to [statement]. */
    abstract fun c(statement: SqlStatement, entity: Any?)

    /** Runs the statement for [entity] (nothing for null) and answers the number of rows changed. */
    fun handle(connection: Database, entity: Any?): Int {
        if (entity == null) return 0
        connection.prepare(i()).use { statement ->
            c(statement, entity)
            statement.step()
        }
        // changes() counts rows touched by the latest INSERT, UPDATE or DELETE on this connection,
        // so it must run on the same connection right after the step; an UPDATE matching 3 rows
        // answers 3, a DELETE matching none answers 0.
        return connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }

    fun update(connection: Database, entity: Any?): Int = handle(connection, entity)

    fun delete(connection: Database, entity: Any?): Int = handle(connection, entity)

    /**
     * In n the branches are tried in order, so an Android component that is also a
     * KoinScopeComponent gets getKoinScope's answer; the last branch's GlobalContext.get throws
     * IllegalStateException if Koin has not been started.
     */
    companion object {
        /**
         * The Koin scope [owner] resolves from: its own scope when it has one, the root scope
         * otherwise.
         */
        @OptIn(KoinInternalApi::class)
        @JvmStatic
        fun n(owner: Any): Scope = when (owner) {
            is ComponentCallbacks -> owner.getKoinScope()
            is KoinScopeComponent -> owner.scope
            is KoinComponent -> owner.getKoin().scopeRegistry.rootScope
            else -> GlobalContext.get().scopeRegistry.rootScope
        }

        @JvmStatic
        fun d(): Bundle = Bundle()

        /** Closes [closeable]; a failure while closing is added to [cause] when there is one. */
        @JvmStatic
        fun f(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                // Attaching the close failure as suppressed, instead of throwing it, keeps the
                // exception the caller is already handling as the one that surfaces.
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    cause.addSuppressed(closeError)
                }
            }
        }

        /** Answers [value], throwing a NullPointerException naming [name] when it is null. */
        @JvmStatic
        fun <T> u(value: T?, name: String): T = value ?: throw NullPointerException("$name == null")

        /** Builds Glide's registry with the manifest modules and the annotation module. */
        @JvmStatic
        fun h(glide: Glide, modules: List<*>, appModule: AppGlideModule?): Registry {
            // The cast checks nothing at run time, so list elements are passed on as GlideModule
            // without inspection.
            @Suppress("UNCHECKED_CAST")
            return RegistryFactory.createAndInitRegistry(glide, modules as List<GlideModule>, appModule)
        }
    }
}
