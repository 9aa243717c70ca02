/*
 * Adapters that run a suspend body of a Room database as the coroutine blocks Room's runner
 * expects. f_2 carries the database so that P0.C_2 can open a transaction around it, and i_2 runs
 * the body with no transaction. Both end in run, which invokes the body with the caller's
 * continuation.
 */
package V0

import androidx.room.RoomDatabase
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// R8 names of the coroutine blocks of Room's compatibility-mode runner (androidx.room).

/**
 * Runs a suspend [block] of [database] (its writes run their own DAO tasks); used as the body of a
 * transaction block (P0.C_2 begins and ends the transaction around it).
 */
class f_2(
    private val block: Function1<*, Any?>,
    @JvmField val database: RoomDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The public database is what P0.C_2 reads to begin and end the transaction; run itself
     * ignores it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = run(block, database)
}

/** Runs a suspend [block] of [database] outside any transaction. */
class i_2(
    private val block: Function1<*, Any?>,
    private val database: RoomDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = run(block, database)
}

/**
 * The block is a suspend block (withTransaction's body, as insertIapProduct's RoomQueryTask 5): it
 * takes the continuation and answers its result or COROUTINE_SUSPENDED.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun run(block: Function1<*, Any?>, @Suppress("UNUSED_PARAMETER") database: RoomDatabase): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> (block as Function1<Any?, Any?>).invoke(continuation) }
