/*
 * Builds a Room Flow that runs block on a wrapped writable connection and runs it again each time
 * one of tables is invalidated; the false argument keeps each run outside a transaction.
 */
package N7

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room's createFlow: a Flow that runs [block] on a connection and runs it again whenever [tables] change. */
object j {
    @JvmStatic
    fun k(db: RoomDatabase, tables: Array<String>, block: Function1<*, Any?>): Flow<Any?> =
        CoroutinesRoom.createFlow(db, false, tables, Callable {
            @Suppress("UNCHECKED_CAST")
            (block as Function1<Any?, Any?>).invoke(Y0.a_2(db.openHelper.writableDatabase))
        })
}
