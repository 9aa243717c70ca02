/*
 * Builds message statistics for one account and chat, split into individual and group
 * conversations, and publishes them to the view model's selectedState. For each kind it reads two
 * totals from the DAO and turns each stats row into a TotalMessageModel. After every tenth row it
 * adds a null placeholder, but only while the network is connected and the user has not purchased.
 * Both results go into ChartStats objects, wrapped in a StatsPair inside a SpreadsheetError. The
 * counters are fields that persist between calls, and load resets the list and index before
 * filling them.
 */
package app.autoreply.jobs

import state.SpreadsheetError
import common.ChartStats
import common.StatsPair
import app.util2.AppUtils
import com.prilavex.autoreply.models.TotalMessageModel

class ChatStatsLoader(
    private val repository: MediaSummaryViewModel,
    private val accountId: String,
    private val chatJid: String
) {
    private lateinit var individualMessages: ArrayList<TotalMessageModel?>
    private var individualSentCount = 0L
    private var individualReadCount = 0L
    private var individualIndex = 0

    private var groupSentCount = 0L
    private var groupReadCount = 0L

    suspend fun load() {
        val context = repository.context
        val prefs   = repository.preferences
        val dao     = repository.repository.dao

        // The field named sent holds the received count and the read field holds the reply count,
        // in that order, as ChartStats receives them.
        individualSentCount = dao.countIndividualReceived(accountId, chatJid)
        individualReadCount = dao.countIndividualReply(accountId, chatJid)

        individualMessages = ArrayList()
        individualIndex = 0
        // Rows are added in the order the DAO returns them.
        for (entity in dao.getIndividualMessageStats(accountId, chatJid)) {
            val total = TotalMessageModel()
            total.title = entity.conversationName
            total.packageName = entity.packageName
            total.isIndividual = true
            total.totalRecivedMessageCount = entity.receivedCount
            total.totalReplyMessageCount = entity.replyCount
            individualMessages.add(total)

            // The counter increases before the check, so with 25 rows a null follows row 10 (list
            // index 10) and row 20 (index 21), giving 27 entries.
            individualIndex++
            if (individualIndex != 0 && individualIndex % 10 == 0) {
                // Connectivity and purchase state are checked again at each tenth row, so a change
                // during the loop changes the later slots.
                if (AppUtils.isNetworkConnected(context) && !prefs.isPurchased) {
                    individualMessages.add(null)
                }
            }
        }

        groupSentCount = dao.countGroupReceived(accountId, chatJid)
        groupReadCount = dao.countGroupReply(accountId, chatJid)

        val groupList = ArrayList<TotalMessageModel?>()
        var groupIndex = 0
        // groupIndex is local and starts at 0, so group placeholders are counted separately from
        // individual ones.
        for (entity in dao.getGroupMessageStats(accountId, chatJid)) {
            val total = TotalMessageModel()
            total.title = entity.groupName
            total.packageName = entity.packageName
            total.isIndividual = false
            total.totalRecivedMessageCount = entity.receivedCount
            total.totalReplyMessageCount = entity.replyCount
            groupList.add(total)

            groupIndex++
            if (groupIndex != 0 && groupIndex % 10 == 0) {
                if (AppUtils.isNetworkConnected(context) && !prefs.isPurchased) {
                    groupList.add(null)
                }
            }
        }

        val individualStats = ChartStats(individualSentCount, individualReadCount, individualMessages)
        val groupStats = ChartStats(groupSentCount, groupReadCount, groupList)
        // Each ChartStats holds sent count, read count, then rows. Individual stats come first in the
        // Pair, then group.
        repository.selectedState.value = SpreadsheetError(StatsPair(individualStats, groupStats))
    }
}
