/*
 * Emits ReadState(false, false), then collects the menureply query for the keyword built with
 * MenuReplyQuery's last argument set to 3 rather than 0. It drops consecutive equal results and
 * forwards the rest wrapped in SpreadsheetError.
 */
package app.autoreply.dao

import app.autoreply.rulestore.MenuReplyQuery
import state.ReadState
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import kotlinx.coroutines.flow.FlowCollector
import N7.j
import kotlinx.coroutines.flow.distinctUntilChanged

class MenuReplyMappedFlow(
    private val repository: AutoReplyDaoImpl,
    private val keyword: String,
) {
    suspend fun observe(collector: FlowCollector<Any?>) {
        collector.emit(ReadState(false, false))
        val dao = repository.menuReplyDao
        val room = j.k(dao.database as AutoReplyDb_Impl, arrayOf("menureply"), MenuReplyQuery(dao, keyword, 3)).distinctUntilChanged()
        val switched = SwitchingCollector(collector, 3)
        room.collect(switched)
    }

}
