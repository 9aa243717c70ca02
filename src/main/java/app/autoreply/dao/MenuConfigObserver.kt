/*
 * Emits ReadState(false, false) first, then collects the menuconfig query built from
 * MenuConfigLoader and forwards each result to the collector wrapped in SpreadsheetError.
 */
package app.autoreply.dao

import app.autoreply.rulestore.MenuConfigLoader
import state.ReadState
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import kotlinx.coroutines.flow.FlowCollector
import N7.j

class MenuConfigObserver(
    private val repository: AutoReplyDaoImpl,
) {
    suspend fun observe(collector: FlowCollector<Any?>) {
        collector.emit(ReadState(false, false))
        val dao = repository.menuConfigDao
        // The cast throws ClassCastException unless the DAO's database is an AutoReplyDb_Impl.
        val room = j.k(dao.database as AutoReplyDb_Impl, arrayOf("menuconfig"), MenuConfigLoader(dao, 0))
        val switched = SwitchingCollector(collector, 2)
        room.collect(switched)
    }

}
