/*
 * Turns report SQL built elsewhere into query functions: each subclass passes ReportRowsQuery a
 * binder lambda, and invoke prepares the SQL, runs the binder, reads every row into a ReportModel
 * and closes the statement. Bind positions are 1-based and follow from the number of rule id
 * placeholders; a null id binds NULL, and a non-number id fails its cast.
 */
package app.autoreply.rulestore

import app.storage.Database
import app.storage.SqlStatement
import com.prilavex.autoreply.models.ReportModel

/*
 * Report queries whose SQL the repository builds (one placeholder per rule id). Each binds its
 * values in the order of that SQL text and reads the six report columns by position:
 * converName, groupName, receiveMessage, replyMessageText, createDate, packageName.
 */

/** Binds the rule ids from [start] on (a null id binds NULL). */
private fun SqlStatement.bindIds(start: Int, ids: List<*>) = ids.forEachIndexed { i, id ->
    if (id == null) bindNull(start + i) else bindLong(start + i, (id as Number).toLong())
}

/**
 * Reads positions 0 to 5 of each row, keeping NULL as null, until step returns false.
 */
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

/** Runs [sql] with the values [bind] sets and reads the report rows. */
open class ReportRowsQuery(private val sql: String, private val bind: SqlStatement.() -> Unit) : (Any?) -> Any? {
    /**
     * use closes the statement after reading, even when a bind or a read throws.
     */
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare(sql).use { statement ->
            statement.bind()
            statement.readReports()
        }
}

/** Reports between two dates: fromDate, toDate, the id count, then the ids. */
class ReceivedMessagesByDateQuery(sql: String, fromDate: String?, toDate: String?, size: Int, ruleIds: List<*>) :
    ReportRowsQuery(sql, {
        bindNullable(1, fromDate)
        bindNullable(2, toDate)
        /**
         * The id count is bound as a value before the ids; ids [3, 8] then take positions 4 and 5.
         */
        bindLong(3, size.toLong())
        bindIds(4, ruleIds)
    })

/** Reports of group (1) or one-to-one (0) chats between two dates. */
class GroupMessageRangeQuery(sql: String, isFromGroup: Int, fromDate: String?, toDate: String?, size: Int, ruleIds: List<*>) :
    ReportRowsQuery(sql, {
        bindLong(1, isFromGroup.toLong())
        bindNullable(2, fromDate)
        bindNullable(3, toDate)
        bindLong(4, size.toLong())
        bindIds(5, ruleIds)
    })

/** One page of group (1) or one-to-one (0) reports; limit and offset follow the ids. */
class GroupReportPage(
    sql: String, isFromGroup: Int, size: Int, ruleIds: List<*>, placeholderCount: Int, limit: Int, offset: Int
) : ReportRowsQuery(sql, {
    bindLong(1, isFromGroup.toLong())
    bindLong(2, size.toLong())
    bindIds(3, ruleIds)
    // Limit and offset sit right after the last id: with placeholderCount 2 the ids fill positions
    // 3 and 4, limit takes 5 and offset 6, so placeholderCount must equal the size of ruleIds.
    bindLong(placeholderCount + 3, limit.toLong())
    bindLong(placeholderCount + 4, offset.toLong())
})

/** One page of group (1) or one-to-one (0) reports between two dates. */
class GroupDateRangeReportPage(
    sql: String, isFromGroup: Int, fromDate: String?, toDate: String?, size: Int, ruleIds: List<*>,
    placeholderCount: Int, limit: Int, offset: Int
) : ReportRowsQuery(sql, {
    bindLong(1, isFromGroup.toLong())
    bindNullable(2, fromDate)
    bindNullable(3, toDate)
    bindLong(4, size.toLong())
    bindIds(5, ruleIds)
    // Same layout shifted by the two dates: with placeholderCount 2 the ids fill 5 and 6, limit
    // goes to 7 and offset to 8.
    bindLong(placeholderCount + 5, limit.toLong())
    bindLong(placeholderCount + 6, offset.toLong())
})

/** One page of reports filtered by rule ids only. */
class FilteredReportPage(sql: String, size: Int, ruleIds: List<*>, placeholderCount: Int, limit: Int, offset: Int) :
    ReportRowsQuery(sql, {
        bindLong(1, size.toLong())
        bindIds(2, ruleIds)
        // Here the ids start at 2, so placeholderCount 3 puts them at 2 to 4, limit at 5 and
        // offset at 6.
        bindLong(placeholderCount + 2, limit.toLong())
        bindLong(placeholderCount + 3, offset.toLong())
    })
