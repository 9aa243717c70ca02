/*
 * Pieces of Room's coroutine transaction runner. B_2 runs on the transaction thread, drives C_2
 * there inside a runBlocking loop tagged with an N_2 element, and resumes the suspended caller.
 * C_2 wraps the body carried by V0.f_2 in begin, success and end calls. N_2 records the dispatcher
 * of that thread so that nested database work can be sent back to it.
 */
package P0

import androidx.room.RoomDatabase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

// R8 names of Room's runtime pieces (androidx.room) that the DAO code reaches.

/**
 * The transaction element a coroutine carries while it runs a database transaction; [a] is the
 * dispatcher of the thread that holds the transaction.
 */
class N_2(@JvmField val a: CoroutineContext?) : AbstractCoroutineContextElement(c) {
    companion object c : CoroutineContext.Key<N_2>
}

/**
 * The transaction block of withTransaction: begins a transaction on the block's database, runs [block],
 * marks the transaction successful when the block returns and always ends it.
 */
class C_2(
    private val block: V0.f_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val database = block.database
        // Begin happens before the try, so a begin that fails never reaches endTransaction.
        database.beginTransaction()
        try {
            val result = block(scope)
            // Skipped when block throws, so endTransaction then rolls the work back instead of
            // committing it.
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}

/**
 * Runs on the database's transaction executor: blocks that thread with an event loop, runs the
 * transaction block there (marked with [N_2] so nested work reuses this thread) and resumes the
 * waiting [continuation] with its result, or cancels it with the failure.
 */
class B_2(
    private val context: CoroutineContext,
    private val continuation: CancellableContinuation<Any?>,
    @Suppress("UNUSED_PARAMETER") database: RoomDatabase,
    private val transactionBlock: suspend (CoroutineScope) -> Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        try {
            // The caller's dispatcher is removed so that runBlocking installs its own event loop
            // on this thread.
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]
                continuation.resume(withContext(N_2(dispatcher), transactionBlock))
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown by the block, cancels the caller with that cause
            // instead of leaving it suspended.
            continuation.cancel(e)
        }
    }
}
