package app.autoreply.rulestore

import app.storage.Database
import app.storage.SqlStatement
import com.prilavex.autoreply.models.ReportModel

/*
 * Report queries whose SQL the repository builds (one placeholder per rule id). Each binds its
 * values in the order of that SQL text and reads the six report columns by position:
 * converName, groupName, receiveMessage, replyMessageText, createDate, packageName.
 */

private fun SqlStatement.bindNullable(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}

/** Binds the rule ids from [start] on (a null id binds NULL) and answers the next free index. */
private fun SqlStatement.bindIds(start: Int, ids: List<*>): Int {
    var index = start
    for (id in ids) {
        if (id == null) bindNull(index) else bindLong(index, (id as Number).toLong())
        index++
    }
    return index
}

private fun SqlStatement.readReports(): ArrayList<ReportModel> {
    val result = ArrayList<ReportModel>()
    while (step()) {
        val model = ReportModel()
        model.g(if (isNull(0)) null else getText(0))
        model.i(if (isNull(1)) null else getText(1))
        model.k(if (isNull(2)) null else getText(2))
        model.l(if (isNull(3)) null else getText(3))
        model.h(if (isNull(4)) null else getText(4))
        model.j(if (isNull(5)) null else getText(5))
        result.add(model)
    }
    return result
}

/** Reports between two dates: fromDate, toDate, the id count, then the ids. */
class ReceivedMessagesByDateQuery(
    private val sql: String,
    private val fromDate: String?,
    private val toDate: String?,
    private val size: Int,
    private val ruleIds: List<*>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bindNullable(1, fromDate)
            statement.bindNullable(2, toDate)
            statement.bindLong(3, size.toLong())
            statement.bindIds(4, ruleIds)
            statement.readReports()
        }
}

/** Reports of group (1) or one-to-one (0) chats between two dates. */
class GroupMessageRangeQuery(
    private val sql: String,
    private val isFromGroup: Int,
    private val fromDate: String?,
    private val toDate: String?,
    private val size: Int,
    private val ruleIds: List<*>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bindLong(1, isFromGroup.toLong())
            statement.bindNullable(2, fromDate)
            statement.bindNullable(3, toDate)
            statement.bindLong(4, size.toLong())
            statement.bindIds(5, ruleIds)
            statement.readReports()
        }
}

/** One page of group (1) or one-to-one (0) reports; limit and offset follow the ids. */
class GroupReportPage(
    private val sql: String,
    private val isFromGroup: Int,
    private val size: Int,
    private val ruleIds: List<*>,
    private val placeholderCount: Int,
    private val limit: Int,
    private val offset: Int
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bindLong(1, isFromGroup.toLong())
            statement.bindLong(2, size.toLong())
            statement.bindIds(3, ruleIds)
            statement.bindLong(placeholderCount + 3, limit.toLong())
            statement.bindLong(placeholderCount + 4, offset.toLong())
            statement.readReports()
        }
}

/** One page of group (1) or one-to-one (0) reports between two dates. */
class GroupDateRangeReportPage(
    private val sql: String,
    private val isFromGroup: Int,
    private val fromDate: String?,
    private val toDate: String?,
    private val size: Int,
    private val ruleIds: List<*>,
    private val placeholderCount: Int,
    private val limit: Int,
    private val offset: Int
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bindLong(1, isFromGroup.toLong())
            statement.bindNullable(2, fromDate)
            statement.bindNullable(3, toDate)
            statement.bindLong(4, size.toLong())
            statement.bindIds(5, ruleIds)
            statement.bindLong(placeholderCount + 5, limit.toLong())
            statement.bindLong(placeholderCount + 6, offset.toLong())
            statement.readReports()
        }
}

/** One page of reports filtered by rule ids only. */
class FilteredReportPage(
    private val sql: String,
    private val size: Int,
    private val ruleIds: List<*>,
    private val placeholderCount: Int,
    private val limit: Int,
    private val offset: Int
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bindLong(1, size.toLong())
            statement.bindIds(2, ruleIds)
            statement.bindLong(placeholderCount + 2, limit.toLong())
            statement.bindLong(placeholderCount + 3, offset.toLong())
            statement.readReports()
        }
}
