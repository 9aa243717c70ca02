package V0

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

// R8 names of the coroutine blocks of Room's compatibility-mode runner (androidx.room).

/**
 * Runs a DAO task ([block] takes the connection) on a connection of [database]; used as the body
 * of a transaction block (P0.C_2 begins and ends the transaction around it).
 */
class f_2(
    private val block: Function1<*, Any?>,
    @JvmField val database: RoomDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = run(block, database)
}

/** Runs a DAO task on a connection of [database] outside any transaction. */
class i_2(
    private val block: Function1<*, Any?>,
    private val database: RoomDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = run(block, database)
}

@Suppress("UNCHECKED_CAST")
private fun run(block: Function1<*, Any?>, database: RoomDatabase): Any? =
    (block as Function1<Any?, Any?>).invoke(Y0.a_2(database.openHelper.writableDatabase))
