/*
 * Read-only lookups for the reply engine, each a function that casts its connection to Database,
 * prepares one statement, binds and reads, and lets use close it. DatedQuery yields one model or
 * null, and the count queries yield an Int. readBase fills the id and both dates of any model, and
 * readReceiveMessage builds a received message with NULL text read as empty strings.
 */
package app.autoreply.rulestore

import app.autoreply.dao.DataConverters
import app.storage.Database
import app.storage.SqlStatement
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.WelcomeMessageModel

/*
 * Lookups the reply engine makes before answering a chat: whether a rule already greeted the chat,
 * the chat's recent messages and how often a rule has answered.
 */

internal fun SqlStatement.bindNullable(index: Int, value: String?) {
    // SQL treats a comparison with NULL as unknown, so a null value bound into "column = ?"
    // matches no row.
    if (value == null) bindNull(index) else bindText(index, value)
}

/**
 * count(*) always yields one row, so the 0 fallback covers only an empty result or a NULL value;
 * the Long is narrowed to Int.
 */
private fun SqlStatement.count(): Int = if (step() && !isNull(0)) getLong(0).toInt() else 0

/**
 * (ruleId, converName, packageName): the welcome record of a rule for one chat, or null when the
 * rule has not greeted that chat yet.
 * (receiveMessageDao, converName, time): the newest received message of a chat at or after time.
 */
class DatedQuery private constructor(
    private val kind: Int,
    private val id: Long,
    private val key: String?,
    private val secondKey: String?,
    private val converters: DataConverters
) : (Any?) -> Any? {

    /**
     * Welcome lookup: kind 0, with the rule id stored in id, the chat name in key, the package in
     * secondKey, and fresh converters.
     */
    constructor(ruleId: Long, converName: String?, packageName: String?) :
        this(0, ruleId, converName, packageName, DataConverters())

    /**
     * Receive lookup: kind 1, with the time stored in id and the DAO's converters; ConverterHolder
     * always sets those to a DataConverters, so the cast holds.
     */
    constructor(dao: ConverterHolder, converName: String?, time: Long) :
        this(1, time, converName, null, dao.converters as DataConverters)

    override fun invoke(connection: Any?): Any? {
        val db = connection as Database
        // kind is fixed by the constructor, so one query object always runs the same SQL.
        return if (kind == 0) {
            db.prepare("SELECT * FROM welcomeMessage where mrid = ? and converName = ? and packageName = ? order by id desc limit 1").use { statement ->
                statement.bindLong(1, id)
                statement.bindNullable(2, key)
                statement.bindNullable(3, secondKey)
                // return@use gives null as the result of the use block, so the statement is still
                // closed.
                if (!statement.step()) return@use null
                WelcomeMessageModel().apply {
                    mrid = statement.getLong(B1.a_2.r0(statement, "mrid"))
                    // A null text becomes empty text, so converName and packageName are never null
                    // on the model.
                    converName = statement.getText(B1.a_2.r0(statement, "converName")) ?: ""
                    packageName = statement.getText(B1.a_2.r0(statement, "packageName")) ?: ""
                    isFromGroup = statement.getLong(B1.a_2.r0(statement, "isFromGroup")) != 0L
                    readBase(statement, this, converters)
                }
            }
        } else {
            db.prepare("SELECT * FROM receivemessage where converName = ? and time >= ? order by time desc limit 1").use { statement ->
                statement.bindNullable(1, key)
                statement.bindLong(2, id)
                if (!statement.step()) return@use null
                readReceiveMessage(statement, converters)
            }
        }
    }
}

/** Number of messages received from a chat (converName) at or after a time in milliseconds. */
class KeyTimeQuery(private val converName: String?, private val time: Long) : (Any?) -> Any? {
    /**
     * Converting "Ann" with time 1000 counts every "Ann" message whose time is 1000 or later; both
     * times must share one unit.
     */
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare("select count(*) from receivemessage where converName = ? and time >= ?").use { statement ->
            statement.bindNullable(1, converName)
            statement.bindLong(2, time)
            statement.count()
        }
}

/** Number of replies a rule (its id) has sent in all. */
class MessageRuleDeleteQuery(private val ruleId: Long) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? =
        (connection as Database).prepare("select count(*) from replymessage where mrid = ?").use { statement ->
            statement.bindLong(1, ruleId)
            statement.count()
        }
}

/**
 * Number of replies a rule sent to one chat of an app since a date ("yyyy-MM-dd HH:mm:ss"):
 * variant 0 matches the contact (converName), variant 1 the group (groupName).
 */
class ReplyMessageQuery(
    private val ruleId: Long,
    private val chat: String?,
    private val packageName: String?,
    private val since: String?,
    private val variant: Int
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // Any variant other than 0 picks groupName; the column is one of two fixed names, and only
        // values go through placeholders.
        val column = if (variant == 0) "converName" else "groupName"
        val sql = "select count(*) from replymessage rp inner join receivemessage rm on rm.id = rp.rmid " +
            "where rp.mrid = ? and rm.$column = ? and rm.packageName = ? and (? IS NULL OR rp.createDate >= ?)"
        return (connection as Database).prepare(sql).use { statement ->
            statement.bindLong(1, ruleId)
            statement.bindNullable(2, chat)
            statement.bindNullable(3, packageName)
            // Placeholders 4 and 5 both receive since, so a null since passes the IS NULL test and
            // every reply counts. Dates in this fixed-width format compare as text in time order.
            statement.bindNullable(4, since)
            statement.bindNullable(5, since)
            statement.count()
        }
    }
}

/**
 * Shared by every model with id, createDate and updateDate; a NULL date column passes null to
 * converters.parseDate.
 */
internal fun readBase(statement: SqlStatement, model: base.NavDestinationFilter, converters: DataConverters) {
    model.id = statement.getLong(B1.a_2.r0(statement, "id"))
    val create = B1.a_2.r0(statement, "createDate")
    val update = B1.a_2.r0(statement, "updateDate")
    model.createDate = converters.parseDate(if (statement.isNull(create)) null else statement.getText(create))
    model.updateDate = converters.parseDate(if (statement.isNull(update)) null else statement.getText(update))
}

internal fun readReceiveMessage(statement: SqlStatement, converters: DataConverters): ReceiveMessageModel =
    ReceiveMessageModel().apply {
        fun text(name: String): String {
            val index = B1.a_2.r0(statement, name)
            return if (statement.isNull(index)) "" else statement.getText(index)
        }
        packageName = text("packageName")
        converName = text("converName")
        groupName = text("groupName")
        fromGroup = statement.getLong(B1.a_2.r0(statement, "isFromGroup")) != 0L
        messageType = statement.getLong(B1.a_2.r0(statement, "messageType")).toInt()
        number = text("number")
        messageText = text("messageText")
        time = statement.getLong(B1.a_2.r0(statement, "time"))
        mgt = text("mgt")
        // Base fields are read last, through the same readBase the welcome lookup uses.
        readBase(statement, this, converters)
    }
