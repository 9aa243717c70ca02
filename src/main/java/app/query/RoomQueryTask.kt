/*
 * Runs one task picked by selector, with receiver and argument fixed at construction and the
 * invoke parameter supplied on each call. Selector 0 edits a NavOptionsBuilder, 1 navigates a
 * back-stack entry, 2 removes a runnable from a handler, and 3 to 18 read rows into model objects
 * or pass models to insert and update adapters. Every branch from 3 to 18 except 5 treats the
 * parameter as the Database connection. Any other selector aborts a DiskLruCache editor. Each
 * query branch prepares a statement, binds its parameters, looks up column indices by name, maps
 * the rows and closes the statement in finally.
 */
package app.query

import app.autoreply.dao.DataConverters
import app.autoreply.rulestore.DaoHolder
import app.autoreply.rulestore.MessageRuleDao
import app.autoreply.rulestore.MultiHolder
import app.autoreply.rulestore.ActiveSpreadSheetDaoHolder
import app.autoreply.rulestore.ModelInsertionAdapter
import app.autoreply.rulestore.MultiUpdateAdapter
import app.autoreply.rulestore.TagDao
import app.autoreply.rulestore.TagInsertAdapter
import app.autoreply.rulestore.AugmentedSkuInsertAdapter
import app.autoreply.rulestore.ActionModeCallbackWrapper
import app.autoreply.rulestore.BitmapStreamDecoder
import app.autoreply.rulestore.ConverterHolder
import app.autoreply.rulestore.ResponseCallback
import app.autoreply.rulestore.BindingDispatcher
import app.autoreply.rulestore.TaggedDispatcher
import app.autoreply.rulestore.MiscHelpers as LocalDatabase
import app.dbutil.columnIndexOf
import app.errors.HandlerHolder
import app.tasks.TaskRunnable
import app.storage.Database
import app.storage.SqlStatement
import app.util3.BillingPurchaseResult
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.AppointmentModel
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.models.IapProductModel
import com.prilavex.autoreply.models.MenuReplyMessageModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.models.WelcomeMessageModel
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

/**
 * Runs one of several navigation callbacks, database queries and inserts, chosen by [selector].
 */
public class RoomQueryTask(
    val selector: Int, 
    val receiver: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts receiver, argument and statement to the types it expects, so a caller that
     * pairs a selector with the wrong objects gets a ClassCastException from that branch's casts.
     */
    override fun invoke(statement: Any?): Any? = when (selector) {
        0 -> {
            val node = receiver as NavDestination
            val controller = (argument as NavControllerHolder).controller
            // The builder is changed in place, and the branch returns Unit, so the caller sees the
            // effect only through the builder it passed in.
            val builder = statement as NavOptionsBuilder
            val anim = builder.anim
            // Both animations are cleared first, so they stay at 0 whether or not the popUpTo
            // settings below are applied.
            anim.enter = 0
            anim.exit = 0
            // A graph outside the current destination's hierarchy pops up to the graph's start destination
            if (node is NavGraph &&
                generateSequence<NavDestination>(node, DestinationWalk(5) as (NavDestination) -> NavDestination?)
                    .none { it == controller.currentDestination()?.parent }
            ) {
                // generateSequence stops when DestinationWalk(6) returns null, so last() is the
                // final node reached from the root graph. The sequence starts at graph, so it is
                // never empty, and that node's info.id becomes the popUpTo target.
                val graph = controller.graph()
                builder.popUpToId = generateSequence<NavDestination>(graph, DestinationWalk(6) as (NavDestination) -> NavDestination?).last().info.id
                // restoreState is set only together with popUpToId, so navigating inside the
                // current hierarchy leaves both untouched.
                builder.restoreState = true
            }
            Unit
        }
        1 -> {
            val navigator = receiver as NavigatorHolder
            val navOptions = argument as NavArgsResolver
            val entry = statement as BackStackEntry
            val entryState = entry.stateHolder
            val destination = entry.destination
            // An entry without a destination yields null, and navigate is never called for it.
            if (destination == null) {
                null
            } else {
                val navigated = navigator.navigate(destination, entryState.arguments(), navOptions)
                // There are three outcomes. A null result gives null. A destination equal to the
                // entry's own (compared with equals by the when branch) returns the original entry
                // unchanged. Any other destination gets a new entry from the navigator's store,
                // with that destination's default arguments added to the entry's arguments.
                when (navigated) {
                    null -> null
                    destination -> entry
                    else -> navigator.store().createEntry(navigated, navigated.addDefaultArguments(entryState.arguments()))
                }
            }
        }
        2 -> {
            val context = receiver as HandlerHolder
            val block = argument as TaskRunnable
            // Takes block off the holder's handler. The branch gives Unit and does not report
            // whether anything was pending.
            context.handler.removeCallbacks(block)
            Unit
        }
        3 -> {
            // This local shadows the selector property, so from here on selector means the DAO
            // holder, not the branch number.
            val selector = receiver as ActiveSpreadSheetDaoHolder
            val spreadsheetId = argument as String?
            val conn = statement as Database
            // The converters object parses the date columns below and is cast once per call.
            val connImpl = selector.converters as DataConverters
            val _stmt = conn.prepare("SELECT * FROM activespreadsheet where spreadsheetId=?")
            try {
                // A null id binds SQL NULL. Because NULL compared with = is never true in SQL, a
                // null spreadsheetId matches no row, and the branch returns null.
                if (spreadsheetId == null) _stmt.bindNull(1) else _stmt.bindText(1, spreadsheetId)
                // Indices are looked up by column name once, before any row is stepped. The
                // mapping therefore follows names, not the column order of SELECT *.
                val _columnIndexOfSpreadsheetId = _stmt.columnIndexOf("spreadsheetId")
                val _columnIndexOfSpreadsheetTitle = _stmt.columnIndexOf("spreadsheetTitle")
                val _columnIndexOfLastSyncAt = _stmt.columnIndexOf("lastSyncAt")
                val _columnIndexOfId = _stmt.columnIndexOf("id")
                val _columnIndexOfCreateDate = _stmt.columnIndexOf("createDate")
                val _columnIndexOfUpdateDate = _stmt.columnIndexOf("updateDate")
                // Only the first matching row is read. If step() returns false, nothing matched
                // and the result is null.
                val _result: ActiveSpreadSheetModel? = if (_stmt.step()) {
                    ActiveSpreadSheetModel().apply { 
                        setSpreadsheetId(if (_stmt.isNull(_columnIndexOfSpreadsheetId)) null else _stmt.getText(_columnIndexOfSpreadsheetId))
                        setSpreadsheetTitle(if (_stmt.isNull(_columnIndexOfSpreadsheetTitle)) null else _stmt.getText(_columnIndexOfSpreadsheetTitle))
                        setLastSyncAt(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfLastSyncAt)) null else _stmt.getText(_columnIndexOfLastSyncAt)))
                        // id is read with getLong without a null check. The text date columns pass
                        // null to parseDate when the stored value is SQL NULL.
                        setId(_stmt.getLong(_columnIndexOfId))
                        setCreateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfCreateDate)) null else _stmt.getText(_columnIndexOfCreateDate)))
                        setUpdateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getText(_columnIndexOfUpdateDate)))
                    }
                } else null
                _result
            } finally { _stmt.close() }
        }
        // Inserts value through the holder's secondary adapter and returns whatever
        // insertAndReturn gives back.
        4 -> {
            val selector = receiver as MultiHolder
            val value = argument as AppointmentModel
            val conn = statement as Database
            (selector.secondary as ModelInsertionAdapter).insertAndReturn(conn, value)
        }
        5 -> {
            val selector = receiver as TaggedDispatcher
            val value = argument as IapProductModel
            val scope = statement as BillingPurchaseResult
            // This is the only branch from 3 to 18 whose invoke parameter is not a Database. It
            // passes the dispatcher, the product and the purchase result to
            // LocalDatabase.saveProduct and returns that call's result.
            LocalDatabase.saveProduct(selector, value, scope)
        }
        6 -> {
            val selector = receiver as TaggedDispatcher
            val value = argument as AugmentedSkuDetails
            // Uses the dispatcher's secondary field as the insert adapter for this SKU model.
            val conn = statement as Database
            (selector.secondary as AugmentedSkuInsertAdapter).insert(conn, value)
        }
        7 -> {
            val selector = receiver as ActionModeCallbackWrapper
            val value = argument as MenuReplyModel
            // Updates value through the menus field cast to an update adapter. The branch returns
            // whatever update returns.
            val conn = statement as Database
            (selector.menus as MultiUpdateAdapter).update(conn, value)
        }
        8 -> {
            val selector = receiver as ActionModeCallbackWrapper
            // The list's element type is not checked here. The adapter receives the raw ArrayList
            // and inserts all of it in one call.
            val value = argument as ArrayList<*>
            val conn = statement as Database
            (selector.context as ModelInsertionAdapter).insertAllAndReturn(conn, value)
        }
        9 -> {
            val selector = receiver as BitmapStreamDecoder
            val value = argument as MenuReplyMessageModel
            // The glApiVersion field is cast and used as the insert adapter for this model,
            // whatever its name suggests.
            val conn = statement as Database
            (selector.glApiVersion as ModelInsertionAdapter).insertAndReturn(conn, value)
        }
        10 -> {
            val selector = receiver as ConverterHolder
            val value = argument as ReceiveMessageModel
            val conn = statement as Database
            (selector.adapter as ModelInsertionAdapter).insertAndReturn(conn, value)
        }
        11 -> {
            // This branch calls insert rather than insertAndReturn, so it yields whatever insert
            // returns instead of the insertAndReturn result.
            val selector = receiver as ResponseCallback
            val value = argument as ReplyMessageModel
            val conn = statement as Database
            (selector.extra as ModelInsertionAdapter).insert(conn, value)
        }
        // Delegates to loadMessageRule, which casts receiver and argument itself. Only the
        // connection is passed in.
        12 -> loadMessageRule(statement as Database)
        13 -> {
            val selector = receiver as BindingDispatcher
            val spreadsheetId = argument as String?
            val conn = statement as Database
            val connImpl = selector.helper as DataConverters
            // Rows come back in ascending rowId order as SQL sorts that column. A null
            // spreadsheetId matches nothing, for the same reason as in branch 3.
            val _stmt = conn.prepare("SELECT * FROM spreadsheetmessage where spreadsheetId = ? order by rowId ASC")
            try {
                if (spreadsheetId == null) _stmt.bindNull(1) else _stmt.bindText(1, spreadsheetId)
                val _columnIndexOfRowId = _stmt.columnIndexOf("rowId")
                val _columnIndexOfSpreadsheetId = _stmt.columnIndexOf("spreadsheetId")
                val _columnIndexOfReceiveMessage = _stmt.columnIndexOf("receiveMessage")
                val _columnIndexOfReplyMessage = _stmt.columnIndexOf("replyMessage")
                val _columnIndexOfId = _stmt.columnIndexOf("id")
                val _columnIndexOfCreateDate = _stmt.columnIndexOf("createDate")
                val _columnIndexOfUpdateDate = _stmt.columnIndexOf("updateDate")
                // Every matching row is added, so no match gives an empty list, never null.
                val _result = mutableListOf<SpreadSheetMessageModel>()
                while (_stmt.step()) {
                    _result.add(SpreadSheetMessageModel().apply { 
                        setRowId(if (_stmt.isNull(_columnIndexOfRowId)) null else _stmt.getText(_columnIndexOfRowId))
                        setSpreadsheetId(if (_stmt.isNull(_columnIndexOfSpreadsheetId)) null else _stmt.getText(_columnIndexOfSpreadsheetId))
                        setReceiveMessage(if (_stmt.isNull(_columnIndexOfReceiveMessage)) null else _stmt.getText(_columnIndexOfReceiveMessage))
                        setReplyMessage(if (_stmt.isNull(_columnIndexOfReplyMessage)) null else _stmt.getText(_columnIndexOfReplyMessage))
                        setId(_stmt.getLong(_columnIndexOfId))
                        setCreateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfCreateDate)) null else _stmt.getText(_columnIndexOfCreateDate)))
                        setUpdateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getText(_columnIndexOfUpdateDate)))
                    })
                }
                _result
            } finally { _stmt.close() }
        }
        14 -> {
            // Same insert-all pattern as branch 8, here using the dispatcher's source field as the
            // adapter.
            val selector = receiver as BindingDispatcher
            val value = argument as ArrayList<*>
            val conn = statement as Database
            (selector.source as ModelInsertionAdapter).insertAllAndReturn(conn, value)
        }
        // receiver is the SQL text itself, and argument holds its parameters in order.
        15 -> {
            val selector = receiver as String
            val value = argument as List<*>
            val conn = statement as Database
            val _stmt: SqlStatement = conn.prepare(selector)
            try {
                // Bind indices start at 1 and advance once per item. For example, ["a", null]
                // binds ?1 to 'a' and ?2 to NULL. Any non-null item that is not a String fails the
                // cast.
                var _argIndex = 1
                for (item in value) {
                    if (item == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, item as String)
                    _argIndex++
                }
                // step() runs once and its result is discarded, so the statement is executed for
                // its effect, and any rows it would return are not read.
                _stmt.step()
            } finally { _stmt.close() }
            Unit
        }
        16 -> {
            val selector = receiver as TagDao
            // Tags are inserted in one call through the DAO's insertAdapter. The branch returns
            // that call's result.
            val value = argument as ArrayList<*>
            val conn = statement as Database
            (selector.insertAdapter as TagInsertAdapter).insertAll(conn, value)
        }
        17 -> {
            val selector = receiver as TagDao
            val id = argument as String
            val conn = statement as Database
            val connImpl = selector.converters as DataConverters
            val _stmt = conn.prepare("SELECT * FROM tags where id=?")
            try {
                // id is non-null here, so unlike branches 3 and 13 this branch always binds text.
                _stmt.bindText(1, id)
                val _columnIndexOfTagTitle = _stmt.columnIndexOf("tagTitle")
                val _columnIndexOfMessage = _stmt.columnIndexOf("message")
                val _columnIndexOfIsActive = _stmt.columnIndexOf("isActive")
                val _columnIndexOfId = _stmt.columnIndexOf("id")
                val _columnIndexOfCreateDate = _stmt.columnIndexOf("createDate")
                val _columnIndexOfUpdateDate = _stmt.columnIndexOf("updateDate")
                // Only the first row is mapped. No match gives null.
                val _result: TagModel? = if (_stmt.step()) {
                    TagModel().apply { 
                        setTagTitle(if (_stmt.isNull(_columnIndexOfTagTitle)) null else _stmt.getText(_columnIndexOfTagTitle))
                        setMessage(if (_stmt.isNull(_columnIndexOfMessage)) null else _stmt.getText(_columnIndexOfMessage))
                        // isActive is read as an integer. Any non-zero value maps to true: 1 gives
                        // true and 0 gives false.
                        setActive(_stmt.getLong(_columnIndexOfIsActive).toInt() != 0)
                        setId(_stmt.getLong(_columnIndexOfId))
                        setCreateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfCreateDate)) null else _stmt.getText(_columnIndexOfCreateDate)))
                        setUpdateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getText(_columnIndexOfUpdateDate)))
                    }
                } else null
                _result
            } finally { _stmt.close() }
        }
        18 -> {
            // Inserts the welcome message through the holder's first field as the adapter and
            // returns the insertAndReturn result.
            val selector = receiver as DaoHolder
            val value = argument as WelcomeMessageModel
            val conn = statement as Database
            (selector.first as ModelInsertionAdapter).insertAndReturn(conn, value)
        }
        else -> {
            // Every selector outside 0 to 18 lands here. statement must then be an IOException;
            // the failed edit of the cache is given up under the cache's lock.
            val diskLRU = receiver as DiskLruCache
            val editorImpl = argument as DiskLruCache.Editor
            // This cast is only a type check. Its value is not used, and an object that is not an
            // IOException stops the branch before abort.
            statement as IOException
            // Aborting while holding the cache object's monitor keeps it from running at the same
            // time as other code that synchronises on the same DiskLruCache.
            synchronized(diskLRU) { editorImpl.abort() }
        }
    }

    /**
     * Loads the replyrule row whose id equals argument, or returns null if none matches. receiver
     * must be a MessageRuleDao whose converters is a DataConverters, otherwise the casts throw
     * before the query is prepared.
     */
    private fun loadMessageRule(conn: Database): MessageRuleModel? {
        val dao = receiver as MessageRuleDao
        val id = argument as String
        val connImpl = dao.converters as DataConverters
        // The statement opened here is closed in finally, whether the method returns a model,
        // returns null or throws.
        val _stmt = conn.prepare("SELECT * FROM replyrule where id=?")
        try {
            _stmt.bindText(1, id)
            // Every index is resolved by name before the row is read, so adding or reordering
            // table columns does not shift the mapping below.
            val _columnIndexOfRuleLabel = _stmt.columnIndexOf("ruleLabel")
            val _columnIndexOfWaAppType = _stmt.columnIndexOf("waAppType")
            val _columnIndexOfIsActive = _stmt.columnIndexOf("isActive")
            val _columnIndexOfReceivedMessagePattern = _stmt.columnIndexOf("receivedMessagePattern")
            val _columnIndexOfReceivedMessagePatterns = _stmt.columnIndexOf("receivedMessagePatterns")
            val _columnIndexOfReplyOption = _stmt.columnIndexOf("replyOption")
            val _columnIndexOfSimilarityThreshhold = _stmt.columnIndexOf("similarityThreshhold")
            val _columnIndexOfReplyMessages = _stmt.columnIndexOf("replyMessages")
            val _columnIndexOfTextStyle = _stmt.columnIndexOf("textStyle")
            val _columnIndexOfReplyType = _stmt.columnIndexOf("replyType")
            val _columnIndexOfMinDelayInSecond = _stmt.columnIndexOf("minDelayInSecond")
            val _columnIndexOfDelayInSecond = _stmt.columnIndexOf("delayInSecond")
            val _columnIndexOfReplyTo = _stmt.columnIndexOf("replyTo")
            val _columnIndexOfSpecificContactsOrGroupsCompareType = _stmt.columnIndexOf("specificContactsOrGroupsCompareType")
            val _columnIndexOfSpecificContactsOrGroups = _stmt.columnIndexOf("specificContactsOrGroups")
            val _columnIndexOfIgnoreContactsOrGroupsCompareType = _stmt.columnIndexOf("ignoreContactsOrGroupsCompareType")
            val _columnIndexOfIgnoreContactsOrGroups = _stmt.columnIndexOf("ignoreContactsOrGroups")
            val _columnIndexOfIsSpecificTime = _stmt.columnIndexOf("isSpecificTime")
            val _columnIndexOfDays = _stmt.columnIndexOf("days")
            val _columnIndexOfDayStartTime = _stmt.columnIndexOf("dayStartTime")
            val _columnIndexOfDayEndTime = _stmt.columnIndexOf("dayEndTime")
            val _columnIndexOfRepeatReply = _stmt.columnIndexOf("repeatReply")
            val _columnIndexOfImagePath = _stmt.columnIndexOf("imagePath")
            val _columnIndexOfIsDfEnable = _stmt.columnIndexOf("isDfEnable")
            val _columnIndexOfIsDfWithTitle = _stmt.columnIndexOf("isDfWithTitle")
            val _columnIndexOfDfLanguage = _stmt.columnIndexOf("dfLanguage")
            val _columnIndexOfDfCredential = _stmt.columnIndexOf("dfCredential")
            val _columnIndexOfIsWebServerEnable = _stmt.columnIndexOf("isWebServerEnable")
            val _columnIndexOfIsReplyOnly = _stmt.columnIndexOf("isReplyOnly")
            val _columnIndexOfOnScreenOff = _stmt.columnIndexOf("onScreenOff")
            val _columnIndexOfOnCharging = _stmt.columnIndexOf("onCharging")
            val _columnIndexOfOnSilent = _stmt.columnIndexOf("onSilent")
            val _columnIndexOfOnVibrate = _stmt.columnIndexOf("onVibrate")
            val _columnIndexOfOnRinging = _stmt.columnIndexOf("onRinging")
            val _columnIndexOfOnDoNotDisturb = _stmt.columnIndexOf("onDoNotDisturb")
            val _columnIndexOfWebServerUrl = _stmt.columnIndexOf("webServerUrl")
            val _columnIndexOfWebServerHeaderKey = _stmt.columnIndexOf("webServerHeaderKey")
            val _columnIndexOfWebServerHeaderValue = _stmt.columnIndexOf("webServerHeaderValue")
            val _columnIndexOfPauseRuleType = _stmt.columnIndexOf("pauseRuleType")
            val _columnIndexOfPauseRuleTime = _stmt.columnIndexOf("pauseRuleTime")
            val _columnIndexOfMaxReply = _stmt.columnIndexOf("maxReply")
            val _columnIndexOfPosition = _stmt.columnIndexOf("position")
            val _columnIndexOfIsGptEnable = _stmt.columnIndexOf("isGptEnable")
            val _columnIndexOfGptApiKey = _stmt.columnIndexOf("gptApiKey")
            val _columnIndexOfGptModel = _stmt.columnIndexOf("gptModel")
            val _columnIndexOfGptTemperature = _stmt.columnIndexOf("gptTemperature")
            val _columnIndexOfGptTopP = _stmt.columnIndexOf("gptTopP")
            val _columnIndexOfGptN = _stmt.columnIndexOf("gptN")
            val _columnIndexOfGptStop = _stmt.columnIndexOf("gptStop")
            val _columnIndexOfGptMaxTokens = _stmt.columnIndexOf("gptMaxTokens")
            val _columnIndexOfGptPresencePenalty = _stmt.columnIndexOf("gptPresencePenalty")
            val _columnIndexOfGptFrequencyPenalty = _stmt.columnIndexOf("gptFrequencyPenalty")
            val _columnIndexOfGptErrorReply = _stmt.columnIndexOf("gptErrorReply")
            val _columnIndexOfIsGeminiEnable = _stmt.columnIndexOf("isGeminiEnable")
            val _columnIndexOfGeminiApiKey = _stmt.columnIndexOf("geminiApiKey")
            val _columnIndexOfGeminiModel = _stmt.columnIndexOf("geminiModel")
            val _columnIndexOfGeminiMaxTokens = _stmt.columnIndexOf("geminiMaxTokens")
            val _columnIndexOfGeminiTemperature = _stmt.columnIndexOf("geminiTemperature")
            val _columnIndexOfGeminiTopP = _stmt.columnIndexOf("geminiTopP")
            val _columnIndexOfGeminiTopK = _stmt.columnIndexOf("geminiTopK")
            val _columnIndexOfGeminiErrorReply = _stmt.columnIndexOf("geminiErrorReply")
            val _columnIndexOfGeminiPolicyViolationReply = _stmt.columnIndexOf("geminiPolicyViolationReply")
            val _columnIndexOfPrompt = _stmt.columnIndexOf("prompt")
            val _columnIndexOfIsSpreadsheetEnable = _stmt.columnIndexOf("isSpreadsheetEnable")
            val _columnIndexOfSpreadsheetId = _stmt.columnIndexOf("spreadsheetId")
            val _columnIndexOfId = _stmt.columnIndexOf("id")
            val _columnIndexOfCreateDate = _stmt.columnIndexOf("createDate")
            val _columnIndexOfUpdateDate = _stmt.columnIndexOf("updateDate")
            // Only the first row is mapped. If step() is false, the method returns null without
            // building a model.
            return if (_stmt.step()) {
                MessageRuleModel().apply { 
                    setRuleLabel(if (_stmt.isNull(_columnIndexOfRuleLabel)) null else _stmt.getText(_columnIndexOfRuleLabel))
                    // Integer-coded settings such as this one are read with getLong(...).toInt()
                    // and no null check.
                    setWaAppType(_stmt.getLong(_columnIndexOfWaAppType).toInt())
                    // Flag columns are stored as integers and become true for any non-zero value.
                    setActive(_stmt.getLong(_columnIndexOfIsActive).toInt() != 0)
                    setReceivedMessagePattern(if (_stmt.isNull(_columnIndexOfReceivedMessagePattern)) null else _stmt.getText(_columnIndexOfReceivedMessagePattern))
                    // List-valued columns are stored as text and decoded by connImpl.fromJsonList,
                    // which receives null when the column is SQL NULL.
                    setReceivedMessagePatterns(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfReceivedMessagePatterns)) null else _stmt.getText(_columnIndexOfReceivedMessagePatterns)))
                    setReplyOption(_stmt.getLong(_columnIndexOfReplyOption).toInt())
                    setSimilarityThreshhold(_stmt.getLong(_columnIndexOfSimilarityThreshhold).toInt())
                    setReplyMessages(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfReplyMessages)) null else _stmt.getText(_columnIndexOfReplyMessages)))
                    setTextStyle(_stmt.getLong(_columnIndexOfTextStyle).toInt())
                    setReplyType(_stmt.getLong(_columnIndexOfReplyType).toInt())
                    setMinDelayInSecond(_stmt.getLong(_columnIndexOfMinDelayInSecond).toInt())
                    setDelayInSecond(_stmt.getLong(_columnIndexOfDelayInSecond).toInt())
                    setReplyTo(_stmt.getLong(_columnIndexOfReplyTo).toInt())
                    setSpecificContactsOrGroupsCompareType(_stmt.getLong(_columnIndexOfSpecificContactsOrGroupsCompareType).toInt())
                    setSpecificContactsOrGroups(if (_stmt.isNull(_columnIndexOfSpecificContactsOrGroups)) null else _stmt.getText(_columnIndexOfSpecificContactsOrGroups))
                    setIgnoreContactsOrGroupsCompareType(_stmt.getLong(_columnIndexOfIgnoreContactsOrGroupsCompareType).toInt())
                    setIgnoreContactsOrGroups(if (_stmt.isNull(_columnIndexOfIgnoreContactsOrGroups)) null else _stmt.getText(_columnIndexOfIgnoreContactsOrGroups))
                    setSpecificTime(_stmt.getLong(_columnIndexOfIsSpecificTime).toInt() != 0)
                    // days goes through parseDays, unlike the other list columns, which use
                    // fromJsonList.
                    setDays(connImpl.parseDays(if (_stmt.isNull(_columnIndexOfDays)) null else _stmt.getText(_columnIndexOfDays)))
                    // The start and end times are both decoded with fromJsonList, so each comes
                    // back in the form that converter produces.
                    setDayStartTime(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfDayStartTime)) null else _stmt.getText(_columnIndexOfDayStartTime)))
                    setDayEndTime(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfDayEndTime)) null else _stmt.getText(_columnIndexOfDayEndTime)))
                    setRepeatReply(_stmt.getLong(_columnIndexOfRepeatReply).toInt())
                    setImagePath(if (_stmt.isNull(_columnIndexOfImagePath)) null else _stmt.getText(_columnIndexOfImagePath))
                    setDfEnable(_stmt.getLong(_columnIndexOfIsDfEnable).toInt() != 0)
                    setDfWithTitle(_stmt.getLong(_columnIndexOfIsDfWithTitle).toInt() != 0)
                    setDfLanguage(if (_stmt.isNull(_columnIndexOfDfLanguage)) null else _stmt.getText(_columnIndexOfDfLanguage))
                    setDfCredential(if (_stmt.isNull(_columnIndexOfDfCredential)) null else _stmt.getText(_columnIndexOfDfCredential))
                    setWebServerEnable(_stmt.getLong(_columnIndexOfIsWebServerEnable).toInt() != 0)
                    setReplyOnly(_stmt.getLong(_columnIndexOfIsReplyOnly).toInt() != 0)
                    setOnScreenOff(_stmt.getLong(_columnIndexOfOnScreenOff).toInt() != 0)
                    setOnCharging(_stmt.getLong(_columnIndexOfOnCharging).toInt() != 0)
                    setOnSilent(_stmt.getLong(_columnIndexOfOnSilent).toInt() != 0)
                    setOnVibrate(_stmt.getLong(_columnIndexOfOnVibrate).toInt() != 0)
                    setOnRinging(_stmt.getLong(_columnIndexOfOnRinging).toInt() != 0)
                    setOnDoNotDisturb(_stmt.getLong(_columnIndexOfOnDoNotDisturb).toInt() != 0)
                    setWebServerUrl(if (_stmt.isNull(_columnIndexOfWebServerUrl)) null else _stmt.getText(_columnIndexOfWebServerUrl))
                    setWebServerHeaderKey(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfWebServerHeaderKey)) null else _stmt.getText(_columnIndexOfWebServerHeaderKey)))
                    setWebServerHeaderValue(connImpl.fromJsonList(if (_stmt.isNull(_columnIndexOfWebServerHeaderValue)) null else _stmt.getText(_columnIndexOfWebServerHeaderValue)))
                    setPauseRuleType(_stmt.getLong(_columnIndexOfPauseRuleType).toInt())
                    setPauseRuleTime(_stmt.getLong(_columnIndexOfPauseRuleTime).toInt())
                    setMaxReply(_stmt.getLong(_columnIndexOfMaxReply).toInt())
                    // position is the only numeric setting here kept as a Long rather than
                    // narrowed with toInt().
                    setPosition(_stmt.getLong(_columnIndexOfPosition))
                    setGptEnable(_stmt.getLong(_columnIndexOfIsGptEnable).toInt() != 0)
                    setGptApiKey(if (_stmt.isNull(_columnIndexOfGptApiKey)) null else _stmt.getText(_columnIndexOfGptApiKey))
                    setGptModel(if (_stmt.isNull(_columnIndexOfGptModel)) null else _stmt.getText(_columnIndexOfGptModel))
                    // Tuning values such as temperature, top-p and token limits are copied as
                    // strings with getText, not parsed into numbers. Any parsing is left to the
                    // code that reads the model.
                    setGptTemperature(if (_stmt.isNull(_columnIndexOfGptTemperature)) null else _stmt.getText(_columnIndexOfGptTemperature))
                    setGptTopP(if (_stmt.isNull(_columnIndexOfGptTopP)) null else _stmt.getText(_columnIndexOfGptTopP))
                    setGptN(if (_stmt.isNull(_columnIndexOfGptN)) null else _stmt.getText(_columnIndexOfGptN))
                    setGptStop(if (_stmt.isNull(_columnIndexOfGptStop)) null else _stmt.getText(_columnIndexOfGptStop))
                    setGptMaxTokens(if (_stmt.isNull(_columnIndexOfGptMaxTokens)) null else _stmt.getText(_columnIndexOfGptMaxTokens))
                    setGptPresencePenalty(if (_stmt.isNull(_columnIndexOfGptPresencePenalty)) null else _stmt.getText(_columnIndexOfGptPresencePenalty))
                    setGptFrequencyPenalty(if (_stmt.isNull(_columnIndexOfGptFrequencyPenalty)) null else _stmt.getText(_columnIndexOfGptFrequencyPenalty))
                    setGptErrorReply(if (_stmt.isNull(_columnIndexOfGptErrorReply)) null else _stmt.getText(_columnIndexOfGptErrorReply))
                    // Like the flag columns above, this one reads an integer as true when it is
                    // non-zero.
                    setGeminiEnable(_stmt.getLong(_columnIndexOfIsGeminiEnable).toInt() != 0)
                    setGeminiApiKey(if (_stmt.isNull(_columnIndexOfGeminiApiKey)) null else _stmt.getText(_columnIndexOfGeminiApiKey))
                    setGeminiModel(if (_stmt.isNull(_columnIndexOfGeminiModel)) null else _stmt.getText(_columnIndexOfGeminiModel))
                    setGeminiMaxTokens(if (_stmt.isNull(_columnIndexOfGeminiMaxTokens)) null else _stmt.getText(_columnIndexOfGeminiMaxTokens))
                    setGeminiTemperature(if (_stmt.isNull(_columnIndexOfGeminiTemperature)) null else _stmt.getText(_columnIndexOfGeminiTemperature))
                    setGeminiTopP(if (_stmt.isNull(_columnIndexOfGeminiTopP)) null else _stmt.getText(_columnIndexOfGeminiTopP))
                    setGeminiTopK(if (_stmt.isNull(_columnIndexOfGeminiTopK)) null else _stmt.getText(_columnIndexOfGeminiTopK))
                    setGeminiErrorReply(if (_stmt.isNull(_columnIndexOfGeminiErrorReply)) null else _stmt.getText(_columnIndexOfGeminiErrorReply))
                    setGeminiPolicyViolationReply(if (_stmt.isNull(_columnIndexOfGeminiPolicyViolationReply)) null else _stmt.getText(_columnIndexOfGeminiPolicyViolationReply))
                    setPrompt(if (_stmt.isNull(_columnIndexOfPrompt)) null else _stmt.getText(_columnIndexOfPrompt))
                    setSpreadsheetEnable(_stmt.getLong(_columnIndexOfIsSpreadsheetEnable).toInt() != 0)
                    setSpreadsheetId(if (_stmt.isNull(_columnIndexOfSpreadsheetId)) null else _stmt.getText(_columnIndexOfSpreadsheetId))
                    // id is read with getLong and no null check, as in the other query branches.
                    setId(_stmt.getLong(_columnIndexOfId))
                    setCreateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfCreateDate)) null else _stmt.getText(_columnIndexOfCreateDate)))
                    setUpdateDate(connImpl.parseDate(if (_stmt.isNull(_columnIndexOfUpdateDate)) null else _stmt.getText(_columnIndexOfUpdateDate)))
                }
            } else null
        } finally {
            // Closing here also covers the early null return and any exception thrown while
            // mapping the row.
            _stmt.close()
        }
    }
}
