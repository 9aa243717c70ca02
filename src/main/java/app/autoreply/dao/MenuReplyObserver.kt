package app.autoreply.dao

import app.autoreply.rulestore.MenuReplyQuery2
import state.ReadState
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import kotlinx.coroutines.flow.FlowCollector
import N7.j

class MenuReplyObserver(
    private val enabled: Boolean,
    private val repository: AutoReplyDaoImpl,
) {
    suspend fun observe(collector: FlowCollector<Any?>) {
        // Here the first state carries the constructor's enabled flag, where the other observers
        // pass false.
        collector.emit(ReadState(enabled, false))
        // There is no distinctUntilChanged here, so every result from the query is forwarded
        // wrapped in SpreadsheetError, even one equal to the last.
        val dao = repository.menuReplyDao
        val room = j.k(dao.database as AutoReplyDb_Impl, arrayOf("menureply"), MenuReplyQuery2(dao, 1))
        val switched = SwitchingCollector(collector, 0)
        room.collect(switched)
    }

}
