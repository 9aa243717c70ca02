/*
 * Implements the auto-reply repository over twelve DAO handles taken once from AutoReplyDb. Most
 * methods pack their arguments into a small task object and pass it, together with that DAO's db,
 * to e_2.H. Calls that return rows pass the flags true,false, and inserts, updates and deletes
 * pass false,true. One task class is often shared by several methods, with only an integer code
 * telling the calls apart. Observers return either LiveData built from a table name plus a task,
 * or a cold Flow around a block that holds this instance. Report methods build their SQL per call,
 * and insertIapProduct does its own dispatch instead of calling e_2.H.
 */
package app.autoreply.dao

import androidx.lifecycle.LiveData
import com.bumptech.glide.e_2
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.AppointmentModel
import com.prilavex.autoreply.models.IapProductModel
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyMessageModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.models.WelcomeMessageModel
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.query.RoomQueryTask as RoomSimpleQueryTask
import query.RoomStatementTask
import app.autoreply.rulestore.ActionModeCallbackWrapper
import app.autoreply.rulestore.ActiveSpreadSheetDaoHolder
import app.autoreply.rulestore.SpreadsheetCallback as ActiveSpreadsheetTask
import app.autoreply.rulestore.BindingDispatcher
import app.autoreply.rulestore.BitmapStreamDecoder
import app.autoreply.rulestore.ConverterHolder
import app.autoreply.rulestore.DaoHolder
import app.autoreply.rulestore.FilteredReportQuery as DateRangeReportPage
import app.autoreply.rulestore.DatedQuery
import app.autoreply.rulestore.FilteredReportPage
import app.autoreply.rulestore.GroupDateRangeReportPage
import app.autoreply.rulestore.RecentReportQuery as GroupFlagQuery
import app.autoreply.rulestore.ReportQuery2 as GroupMessageQuery
import app.autoreply.rulestore.GroupMessageRangeQuery
import app.autoreply.rulestore.GroupReportPage
import app.autoreply.rulestore.RuleDbFunction as IntKeyQuery
import app.autoreply.rulestore.KeyTimeQuery
import app.autoreply.rulestore.MenuConfigDao
import app.autoreply.rulestore.MenuConfigLoader as MenuConfigQuery
import app.autoreply.rulestore.MenuConfigTask
import app.autoreply.rulestore.MenuReplyQuery as MenuReplyLookupQuery
import app.autoreply.rulestore.MenuReplyQuery2 as MenuReplyQuery
import app.autoreply.rulestore.MessageRuleDao
import app.autoreply.rulestore.MessageRuleDeleteQuery
import app.autoreply.rulestore.MultiHolder
import app.autoreply.rulestore.ReportSearchQuery as PagedSearchQuery
import app.autoreply.rulestore.ReceivedMessagesByDateQuery
import app.autoreply.rulestore.ReplyMessageQuery
import app.autoreply.rulestore.ReportQuery
import app.autoreply.rulestore.ResponseCallback
import app.autoreply.rulestore.RuleDispatchFunction
import app.autoreply.rulestore.ReplyRuleUpdater as RuleListTask
import app.autoreply.rulestore.RuleLoader
import app.autoreply.rulestore.SpreadsheetListQuery
import app.autoreply.rulestore.TagDao
import app.autoreply.rulestore.TagListQuery
import app.autoreply.rulestore.TagInvoker as TagTask
import app.autoreply.rulestore.TaggedDispatcher
import app.autoreply.rulestore.ReceiveMessageQuery as TimedKeyQuery
import app.autoreply.rulestore.ReportCountQuery as TripleKeyQuery
import app.autoreply.rulestore.MessageCountQuery as TwoKeyQuery
import sql.SqlPlaceholders
import app.autoreply.ReplyQueryFunction as KeyPairStatement
import app.autoreply.ReplyDatabaseFunction as KeyStatement
import app.autoreply.callbacks.CallbackDispatcher as DaoTask
import text.StringBuilders

/**
 * The db parameter is not stored. Only the DAO handles fetched from it in init remain, and each
 * method reaches the database again through one handle's db property.
 */
class AutoReplyDaoImpl(
    db: AutoReplyDb
) : AutoReplyRepository() {
    /**
     * These vals have no initialisers, so each is set exactly once in init. augmentedSkuDao backs
     * only the IAP product insert and the AugmentedSkuDetails observer.
     */
    val augmentedSkuDao: TaggedDispatcher
    val messageRuleDao: MessageRuleDao
    val receiveMessageDao: ConverterHolder
    val replyMessageDao: ResponseCallback
    val tagDao: TagDao
    val welcomeMessageDao: DaoHolder
    val menuReplyDao: ActionModeCallbackWrapper
    val menuReplyMessageDao: BitmapStreamDecoder
    val menuConfigDao: MenuConfigDao
    val activeSpreadsheetDao: ActiveSpreadSheetDaoHolder
    val spreadsheetMessageDao: BindingDispatcher
    val appointmentDao: MultiHolder

    /**
     * Every field must be assigned here, because Kotlin rejects a class whose init leaves a val
     * without an initialiser unassigned. No line depends on another, so the order carries no
     * meaning.
     */
    init {
        this.messageRuleDao = db.messageRuleDao()
        this.replyMessageDao = db.replyMessageDao()
        this.menuConfigDao = db.menuConfigDao()
        this.activeSpreadsheetDao = db.activeSpreadsheetDao()
        this.spreadsheetMessageDao = db.spreadsheetMessageDao()
        this.menuReplyDao = db.menuReplyDao()
        this.menuReplyMessageDao = db.menuReplyMessageDao()
        this.appointmentDao = db.appointmentDao()
        this.receiveMessageDao = db.receiveMessageDao()
        this.tagDao = db.tagDao()
        this.welcomeMessageDao = db.welcomeMessageDao()
        this.augmentedSkuDao = db.augmentedSkuDao()
    }

    override suspend fun getMenuReplies(): Any? {
        val dao = menuReplyDao
        // MenuReplyQuery is shared with getAllMenuReplies. Code 0 here and 2 there is the only
        // difference between the two calls.
        return e_2.H(MenuReplyQuery(dao, 0), dao.db, true, false)
    }

    override suspend fun getWelcomeMessage(time: Long, key: String, secondKey: String): Any? {
        // This DatedQuery is built from (time, key, secondKey) with no DAO.
        // getReceivedMessageByKeyAndTime builds one from (dao, key, time), so the argument order
        // belongs to each call and must stay as written.
        return e_2.H(DatedQuery(time, key, secondKey), welcomeMessageDao.db, true, false)
    }

    override suspend fun insertMessageRules(rules: ArrayList<*>) {
        val dao = messageRuleDao
        // RuleListTask is shared with updateMessageRules, which passes 1 instead of 0. The untyped
        // rules list is handed over as-is in both.
        e_2.H(RuleListTask(dao, rules, 0), dao.db, false, true)
    }

    override suspend fun getReceivedMessage(key: String, secondKey: String): Any? {
        // TwoKeyQuery serves twelve methods here with codes 0 to 11. Codes 0 to 7 run against
        // receiveMessageDao.db and 8 to 11 against replyMessageDao.db. The code is the only
        // argument that separates them, so reusing a code repeats another method's call exactly.
        return e_2.H(TwoKeyQuery(key, secondKey, 0), receiveMessageDao.db, true, false)
    }

    override suspend fun insertMenuConfig(model: MenuConfigModel) {
        val dao = menuConfigDao
        // MenuConfigTask takes 1 here and 0 in updateMenuConfig. The model and the DAO are the
        // same in both calls.
        e_2.H(MenuConfigTask(dao, model, 1), dao.db, false, true)
    }

    override suspend fun updateTag(model: TagModel) {
        val dao = tagDao
        // TagTask codes are 0 in insertTag, 1 in updateTag and 2 in deleteTag. Each call passes
        // the same DAO and the single model.
        e_2.H(TagTask(dao, model, 1), dao.db, false, true)
    }

    override suspend fun getTags(): Any? {
        val dao = tagDao
        return e_2.H(TagListQuery(dao, 1), dao.db, true, false)
    }

    override suspend fun getActiveSpreadSheet(): Any? {
        val dao = activeSpreadsheetDao
        return e_2.H(SpreadsheetListQuery(dao, 1), dao.db, true, false)
    }

    override suspend fun getReplyMessage(id: Long): Any? {
        // Only the id reaches this task. It runs against replyMessageDao.db with the read flags.
        return e_2.H(MessageRuleDeleteQuery(id), replyMessageDao.db, true, false)
    }

    override suspend fun getSpreadsheetMessages(): Any? {
        val dao = spreadsheetMessageDao
        // DaoTask takes the DAO itself plus code 17. No other method in this class uses DaoTask.
        return e_2.H(DaoTask(dao, 17), dao.db, true, false)
    }

    override suspend fun updateMessageRules(rules: ArrayList<*>) {
        val dao = messageRuleDao
        e_2.H(RuleListTask(dao, rules, 1), dao.db, false, true)
    }

    override suspend fun getReceivedMessagesByKey(key: String): Any? {
        // KeyStatement carries only a key and a code; codes 2 to 10 are used across the class. The
        // db passed beside it is what ties each use to a table's DAO. Codes 5 and 6 go to
        // receiveMessageDao, 7 and 8 to replyMessageDao, and 3, 4, 9 and 10 to delete and lookup
        // calls on other handles.
        return e_2.H(KeyStatement(key, 6), receiveMessageDao.db, true, false)
    }

    override fun observeByFlag(flag: Boolean): Flow<*> {
        val block = FlagFlowBlock(flag, null, this)
        // flow() yields a cold Flow, so the block runs again for each collector and does nothing
        // until collect is called. observeMenuReplies, observeByKey and observeAll build their
        // flows the same way, each from its own block class holding this.
        return flow(block)
    }

    override suspend fun insertMenuReplyMessage(model: MenuReplyMessageModel): Any? {
        val dao = menuReplyMessageDao
        // RoomSimpleQueryTask is shared by codes between 3 and 18. Its payload is a model, a list,
        // a key or, in one call, a list of ids, depending on the method. Its first argument here
        // is the code and its second the DAO.
        return e_2.H(RoomSimpleQueryTask(9, dao, model), dao.db, false, true)
    }

    override suspend fun getMenuReplyMessage(key: String, secondKey: String): Any? {
        val dao = menuReplyMessageDao
        return e_2.H(KeyPairStatement(dao, 3, key, secondKey), dao.db, true, false)
    }

    override suspend fun getReceivedMessagesPage(
        key: String,
        flag: Boolean,
        secondKey: String,
        limit: Int,
        offset: Int
    ): Any? {
        val dao = receiveMessageDao
        if (flag) {
            // A true flag selects code 0 and a false flag selects code 1. The constructor takes
            // limit and offset first, then the code, then key and secondKey, which differs from
            // this method's parameter order.
            return e_2.H(GroupMessageQuery(limit, offset, 0, key, secondKey), dao.db, true, false)
        }
        return e_2.H(GroupMessageQuery(limit, offset, 1, key, secondKey), dao.db, true, false)
    }

    override fun observeReceivedMessages(key: String, secondKey: String): LiveData<*> {
        // The LiveData comes from db.j().a, given a one-element array naming the receivemessage
        // table and TwoKeyQuery code 7. observeReplyMessages uses the same pattern with code 9 on
        // replymessage.
        return receiveMessageDao.db.j().a(arrayOf("receivemessage"), TwoKeyQuery(key, secondKey, 7))
    }

    override suspend fun deleteMessageRule(model: MessageRuleModel) {
        val dao = messageRuleDao
        // RuleDispatchFunction codes are 0 for this delete, 1 in insertMessageRule and 2 in
        // updateMessageRule. All three pass the DAO and a single model.
        e_2.H(RuleDispatchFunction(dao, model, 0), dao.db, false, true)
    }

    override suspend fun getReplyMessagesByKey(key: String): Any? {
        return e_2.H(KeyStatement(key, 7), replyMessageDao.db, true, false)
    }

    override suspend fun insertWelcomeMessage(model: WelcomeMessageModel): Any? {
        val dao = welcomeMessageDao
        return e_2.H(RoomSimpleQueryTask(18, dao, model), dao.db, false, true)
    }

    override suspend fun findReplyMessage(key: String): Any? {
        return e_2.H(KeyStatement(key, 8), replyMessageDao.db, true, false)
    }

    override suspend fun insertMenuReplies(replies: ArrayList<*>): Any? {
        val dao = menuReplyDao
        return e_2.H(RoomSimpleQueryTask(8, dao, replies), dao.db, false, true)
    }

    override suspend fun searchReceivedMessages(key: String, limit: Int, offset: Int): Any? {
        return e_2.H(PagedSearchQuery(key, limit, offset), receiveMessageDao.db, true, false)
    }

    override suspend fun insertTags(tags: ArrayList<*>) {
        val dao = tagDao
        e_2.H(RoomSimpleQueryTask(16, dao, tags), dao.db, false, true)
    }

    override suspend fun findReplyMessageByKeys(key: String, secondKey: String, thirdKey: String): Any? {
        // TripleKeyQuery takes its code first. Codes 2 and 3, on replyMessageDao, receive
        // (secondKey, thirdKey, key). Codes 0 and 1, on receiveMessageDao, receive (key,
        // secondKey, thirdKey). Keep each call's order when editing.
        return e_2.H(TripleKeyQuery(2, secondKey, thirdKey, key), replyMessageDao.db, true, false)
    }

    override suspend fun insertReceivedMessage(model: ReceiveMessageModel): Any? {
        val dao = receiveMessageDao
        return e_2.H(RoomSimpleQueryTask(10, dao, model), dao.db, false, true)
    }

    override suspend fun lookupReceivedMessage(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 1), receiveMessageDao.db, true, false)
    }

    override suspend fun getAllMenuReplies(): Any? {
        val dao = menuReplyDao
        return e_2.H(MenuReplyQuery(dao, 2), dao.db, true, false)
    }

    override fun observeMenuReplies(menuId: String): Flow<*> {
        val block = MenuFlowBlock(null, this, menuId)
        return flow(block)
    }

    override fun observeByKey(key: String): Flow<*> {
        val block = KeyFlowBlock(null, this, key)
        return flow(block)
    }

    override suspend fun getSpreadsheetMessagesByKey(key: String): Any? {
        val dao = spreadsheetMessageDao
        return e_2.H(RoomSimpleQueryTask(13, dao, key), dao.db, true, false)
    }

    override suspend fun getReplyMessagesByKeys(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 11), replyMessageDao.db, true, false)
    }

    override suspend fun insertTag(model: TagModel): Any? {
        val dao = tagDao
        return e_2.H(TagTask(dao, model, 0), dao.db, false, true)
    }

    override suspend fun findReceivedMessages(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 4), receiveMessageDao.db, true, false)
    }

    override suspend fun insertMessageRule(model: MessageRuleModel): Any? {
        val dao = messageRuleDao
        return e_2.H(RuleDispatchFunction(dao, model, 1), dao.db, false, true)
    }

    override suspend fun getMessageRule(key: String): Any? {
        val dao = messageRuleDao
        return e_2.H(RoomSimpleQueryTask(12, dao, key), dao.db, true, false)
    }

    override suspend fun deleteTag(model: TagModel) {
        val dao = tagDao
        e_2.H(TagTask(dao, model, 2), dao.db, false, true)
    }

    override suspend fun updateActiveSpreadSheet(model: ActiveSpreadSheetModel) {
        val dao = activeSpreadsheetDao
        e_2.H(ActiveSpreadsheetTask(dao, model, 2), dao.db, false, true)
    }

    override suspend fun findReceivedMessagesByKey(key: String): Any? {
        return e_2.H(KeyStatement(key, 5), receiveMessageDao.db, true, false)
    }

    override suspend fun getMenuReply(key: String): Any? {
        val dao = menuReplyDao
        // MenuReplyLookupQuery is shared with getMenuReplyByKey. Code 1 here and 2 there is the
        // only difference between the two calls.
        return e_2.H(MenuReplyLookupQuery(dao, key, 1), dao.db, true, false)
    }

    override suspend fun updateSpreadsheetMessage(value: Int, key: String) {
        // This IntKeyQuery is built from (key, value, 1) with no DAO and runs with the write
        // flags. getMessageRulesByValue uses the (dao, value, 0) form with the read flags instead.
        e_2.H(IntKeyQuery(key, value, 1), spreadsheetMessageDao.db, false, true)
    }

    override suspend fun findReceivedMessageByKeys(key: String, secondKey: String, thirdKey: String): Any? {
        return e_2.H(TripleKeyQuery(1, key, secondKey, thirdKey), receiveMessageDao.db, true, false)
    }

    override suspend fun getReceivedMessageByTime(key: String, secondKey: String, time: Long): Any? {
        val dao = receiveMessageDao
        // time comes third in this call. findReceivedMessageByTime passes (dao, key, time,
        // secondKey), which is a different constructor shape of the same class.
        return e_2.H(TimedKeyQuery(dao, key, secondKey, time), dao.db, true, false)
    }

    override suspend fun getMessageRulesByValue(value: Int): Any? {
        val dao = messageRuleDao
        return e_2.H(IntKeyQuery(dao, value, 0), dao.db, true, false)
    }

    override suspend fun getReplyMessageByKeys(key: String, secondKey: String, thirdKey: String): Any? {
        return e_2.H(TripleKeyQuery(3, secondKey, thirdKey, key), replyMessageDao.db, true, false)
    }

    override suspend fun getReplyMessageByTime(time: Long, key: String, secondKey: String, thirdKey: String): Any? {
        // ReplyMessageQuery is shared with findReplyMessageByTime. The trailing 0 here and 1 there
        // is the only difference between the two calls.
        return e_2.H(ReplyMessageQuery(time, key, secondKey, thirdKey, 0), replyMessageDao.db, true, false)
    }

    override suspend fun getReceivedMessageByKeyAndTime(key: String, time: Long): Any? {
        val dao = receiveMessageDao
        return e_2.H(DatedQuery(dao, key, time), dao.db, true, false)
    }

    override suspend fun getReceivedMessagesByKeyAndTime(key: String, time: Long): Any? {
        return e_2.H(KeyTimeQuery(key, time), receiveMessageDao.db, true, false)
    }

    override suspend fun getMessageRules(): Any? {
        val dao = messageRuleDao
        // RuleLoader codes are 2 here, 0 in getAllMessageRules and 1 in the replyrule observer.
        return e_2.H(RuleLoader(dao, 2), dao.db, true, false)
    }

    override suspend fun insertSpreadsheetMessages(messages: ArrayList<*>): Any? {
        val dao = spreadsheetMessageDao
        return e_2.H(RoomSimpleQueryTask(14, dao, messages), dao.db, false, true)
    }

    override suspend fun insertActiveSpreadSheet(model: ActiveSpreadSheetModel) {
        val dao = activeSpreadsheetDao
        // ActiveSpreadsheetTask codes are 0 in saveActiveSpreadSheet, 1 here and 2 in
        // updateActiveSpreadSheet. Only saveActiveSpreadSheet returns the result.
        e_2.H(ActiveSpreadsheetTask(dao, model, 1), dao.db, false, true)
    }

    override fun observeActiveSpreadSheet(): LiveData<*> {
        val dao = activeSpreadsheetDao
        // SpreadsheetListQuery code 0 feeds this observer. Code 1 is used by the one-shot
        // getActiveSpreadSheet read.
        return dao.db.j().a(arrayOf("activespreadsheet"), SpreadsheetListQuery(dao, 0))
    }

    override suspend fun deleteMenuReplies(key: String) {
        e_2.H(KeyStatement(key, 3), menuReplyDao.db, false, true)
    }

    override fun observeReplyMessages(key: String, secondKey: String): LiveData<*> {
        return replyMessageDao.db.j().a(arrayOf("replymessage"), TwoKeyQuery(key, secondKey, 9))
    }

    override fun observeAll(): Flow<*> {
        val block = AllFlowBlock(null, this)
        return flow(block)
    }

    override suspend fun getTag(key: String): Any? {
        val dao = tagDao
        return e_2.H(RoomSimpleQueryTask(17, dao, key), dao.db, true, false)
    }

    override suspend fun insertReplyMessage(model: ReplyMessageModel) {
        val dao = replyMessageDao
        e_2.H(RoomSimpleQueryTask(11, dao, model), dao.db, false, true)
    }

    override suspend fun updateMenuConfig(model: MenuConfigModel): Any? {
        val dao = menuConfigDao
        return e_2.H(MenuConfigTask(dao, model, 0), dao.db, false, true)
    }

    override suspend fun updateMessageRule(model: MessageRuleModel) {
        val dao = messageRuleDao
        e_2.H(RuleDispatchFunction(dao, model, 2), dao.db, false, true)
    }

    override suspend fun getReplyMessages(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 8), replyMessageDao.db, true, false)
    }

    override fun observeMessageRules(): LiveData<*> {
        val dao = messageRuleDao
        // The table name passed is replyrule while the handle is messageRuleDao. RuleLoader code 1
        // appears only here.
        return dao.db.j().a(arrayOf("replyrule"), RuleLoader(dao, 1))
    }

    override suspend fun deleteSpreadsheetMessages(key: String) {
        e_2.H(KeyStatement(key, 10), spreadsheetMessageDao.db, false, true)
    }

    override suspend fun getReceivedMessagesByKeys(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 6), receiveMessageDao.db, true, false)
    }

    override suspend fun getAppointment(key: String, secondKey: String): Any? {
        val dao = appointmentDao
        return e_2.H(KeyPairStatement(dao, 2, key, secondKey), dao.db, true, false)
    }

    override suspend fun getReceivedMessagesByValue(value: Int): Any? {
        return e_2.H(GroupFlagQuery(value), receiveMessageDao.db, true, false)
    }

    override suspend fun getActiveSpreadSheetByKey(key: String): Any? {
        val dao = activeSpreadsheetDao
        return e_2.H(RoomSimpleQueryTask(3, dao, key), dao.db, true, false)
    }

    override suspend fun findReplyMessages(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 10), replyMessageDao.db, true, false)
    }

    override suspend fun getReportByDate(fromDate: String, toDate: String, ruleIds: ArrayList<*>): Any? {
        // The SQL is built per call because the IN list is sized from ruleIds.size. size is read
        // before the build and passed along with the list. The leading ? = 0 OR lets a zero
        // parameter switch the rule filter off. While the filter is on, a received message with no
        // joined reply has a null rp.mrid, fails the IN test and drops out. With the filter off,
        // such rows stay, with a null replyMessageText. Rows come newest first by rm.id.
        val size = ruleIds.size
        val dao = receiveMessageDao
        val builder = StringBuilder()
        builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.createDate >=? and rm.createDate <=? AND ( ? = 0 OR rp.mrid IN (")
        SqlPlaceholders.appendPlaceholders(ruleIds.size, builder)
        val sql = builder.append(")) order by rm.id desc").toString()
        // With three ids, the IN list gets three placeholders, and the text closes with )) order
        // by rm.id desc and no limit.
        return e_2.H(ReceivedMessagesByDateQuery(sql, fromDate, toDate, size, ruleIds), dao.db, true, false)
    }

    override suspend fun findReplyMessageByTime(time: Long, key: String, secondKey: String, thirdKey: String): Any? {
        return e_2.H(ReplyMessageQuery(time, key, secondKey, thirdKey, 1), replyMessageDao.db, true, false)
    }

    override suspend fun getReceivedMessageByKeys(key: String, secondKey: String, thirdKey: String): Any? {
        return e_2.H(TripleKeyQuery(0, key, secondKey, thirdKey), receiveMessageDao.db, true, false)
    }

    override suspend fun deleteMessageRules(key: String) {
        e_2.H(KeyStatement(key, 9), messageRuleDao.db, false, true)
    }

    override suspend fun saveActiveSpreadSheet(model: ActiveSpreadSheetModel): Any? {
        val dao = activeSpreadsheetDao
        return e_2.H(ActiveSpreadsheetTask(dao, model, 0), dao.db, false, true)
    }

    override suspend fun getMenuConfigs(): Any? {
        val dao = menuConfigDao
        return e_2.H(MenuConfigQuery(dao, 1), dao.db, true, false)
    }

    override fun observeTags(): LiveData<*> {
        val dao = tagDao
        return dao.db.j().a(arrayOf("tags"), TagListQuery(dao, 0))
    }

    override suspend fun getReportByGroup(isFromGroup: Int, ruleIds: ArrayList<*>): Any? {
        val size = ruleIds.size
        val dao = receiveMessageDao
        val builder = StringBuilder()
        // This uses the same join and rule guard as getReportByDate, but filters on rm.isFromGroup
        // instead of dates.
        builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? AND ( ? = 0 OR rp.mrid IN (")
        SqlPlaceholders.appendPlaceholders(ruleIds.size, builder)
        val sql = builder.append(")) order by rm.id desc").toString()
        // This GroupMessageQuery takes the SQL first, then isFromGroup, size and ids. That is a
        // different constructor shape from the paged calls in getReportPage.
        return e_2.H(GroupMessageQuery(sql, isFromGroup, size, ruleIds), dao.db, true, false)
    }

    /**
     * This method picks one of four paged SQL shapes, depending on which filters apply.
     * isFromGroup 0 or 1 with both dates set gives GroupDateRangeReportPage. Otherwise, both dates
     * set gives DateRangeReportPage. Otherwise, a group value outside 0 and 1 gives
     * FilteredReportPage. Everything left gives GroupReportPage. For example, isFromGroup 2 with
     * fromDate "" reaches FilteredReportPage, and isFromGroup 1 with toDate "" reaches
     * GroupReportPage.
     */
    override suspend fun getReportPage(
        fromDate: String,
        toDate: String,
        isFromGroup: Int,
        limit: Int,
        offset: Int,
        ruleIds: ArrayList<*>
    ): Any? {
        val dao = receiveMessageDao
        // The group filter applies only for 0 or 1; the date filter only when both dates are set.
        if (isFromGroup != 0 && isFromGroup != 1 || fromDate.length <= 0 || toDate.length <= 0) {
            // Both dates can be set here only when isFromGroup is outside 0 and 1, because the
            // combined case skipped the outer block. The group value therefore plays no part in
            // this query.
            if (fromDate.length > 0 && toDate.length > 0) {
                val size = ruleIds.size
                val builder = StringBuilder()
                builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.createDate >=? and rm.createDate <=? AND ( ? = 0 OR rp.mrid IN (")
                val placeholderCount = ruleIds.size
                SqlPlaceholders.appendPlaceholders(placeholderCount, builder)
                // The text gains limit and offset clauses after the order by. limit and offset
                // themselves go to the page object together with placeholderCount, which always
                // equals size.
                val sql = StringBuilders.appendAndBuild(
                    builder.append(")) order by rm.id desc limit ").append("?").append(" offset "),
                    "?", " "
                )
                return e_2.H(
                    DateRangeReportPage(sql, fromDate, toDate, size, ruleIds, placeholderCount, limit, offset),
                    dao.db, true, false
                )
            }
            // Only a group value outside 0 and 1 combined with a missing date arrives here, so
            // only the rule guard filters rows.
            if (isFromGroup != 0 && isFromGroup != 1) {
                val size = ruleIds.size
                val builder = StringBuilder()
                builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where ( ? = 0 OR rp.mrid IN (")
                val placeholderCount = ruleIds.size
                SqlPlaceholders.appendPlaceholders(placeholderCount, builder)
                val sql = StringBuilders.appendAndBuild(
                    builder.append("))  order by rm.id desc limit ").append("?").append(" offset "),
                    "?", " "
                )
                return e_2.H(
                    FilteredReportPage(sql, size, ruleIds, placeholderCount, limit, offset),
                    dao.db, true, false
                )
            }
            // This point is reached when isFromGroup is 0 or 1 but at least one date is empty, so
            // the group and rule filters apply and the dates are ignored.
            val size = ruleIds.size
            val builder = StringBuilder()
            builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? AND ( ? = 0 OR rp.mrid IN (")
            val placeholderCount = ruleIds.size
            SqlPlaceholders.appendPlaceholders(placeholderCount, builder)
            val sql = StringBuilders.appendAndBuild(
                builder.append(")) order by rm.id desc limit ").append("?").append(" offset "),
                "?", " "
            )
            return e_2.H(
                GroupReportPage(sql, isFromGroup, size, ruleIds, placeholderCount, limit, offset),
                dao.db, true, false
            )
        }
        // This point is reached only when isFromGroup is 0 or 1 and both dates are non-empty, so
        // the group, date and rule filters all apply.
        val size = ruleIds.size
        val builder = StringBuilder()
        builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? and rm.createDate >=? and rm.createDate <=? AND ( ? = 0 OR rp.mrid IN (")
        val placeholderCount = ruleIds.size
        SqlPlaceholders.appendPlaceholders(placeholderCount, builder)
        val sql = StringBuilders.appendAndBuild(
            builder.append(")) order by rm.id desc limit ").append("?").append(" offset "),
            "?", " "
        )
        return e_2.H(
            GroupDateRangeReportPage(sql, isFromGroup, fromDate, toDate, size, ruleIds, placeholderCount, limit, offset),
            dao.db, true, false
        )
    }

    override suspend fun getReport(ruleIds: ArrayList<*>): Any? {
        val size = ruleIds.size
        val dao = receiveMessageDao
        val builder = StringBuilder()
        // This report has no group or date filter, only the rule guard, ordered newest first by
        // rm.id.
        builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where ( ? = 0 OR rp.mrid IN (")
        SqlPlaceholders.appendPlaceholders(ruleIds.size, builder)
        val sql = builder.append(")) order by rm.id desc").toString()
        // This ReportQuery is built from (size, sql, ruleIds). getReceivedMessagesByValueAndKeys
        // builds the same class from (value, key, secondKey).
        return e_2.H(ReportQuery(size, sql, ruleIds), dao.db, true, false)
    }

    override suspend fun insertIapProduct(model: IapProductModel) {
        val dao = augmentedSkuDao
        val database = dao.db
        val block = RoomSimpleQueryTask(5, dao, model)
        // Runs the insert inside a database transaction.
        if (database.n()) {
            // When database.n() is true, the block is wrapped first by V0.f_2 and then by P0.C_2.
            // The result runs either on a dispatcher taken from the coroutine context or on the
            // executor database.d.
            val transactionBlock = P0.C_2(V0.f_2(block, database, null), null)
            // This looks up the element stored under key P0.N_2.c in the caller's coroutine
            // context. When one is present, its field a is the dispatcher that runs the block
            // through withContext, so database.d is not used.
            val transactionElement = coroutineContext[P0.N_2.c] as P0.N_2?
            val dispatcher = transactionElement?.a
            if (dispatcher != null) {
                withContext(dispatcher, transactionBlock)
            } else {
                val context = coroutineContext
                // With no such element, the coroutine suspends, and P0.B_2 is built from the
                // caller's context, the continuation, the database and the block. It is then
                // submitted to database.d. Only that wrapper holds the continuation, so the caller
                // resumes only through it.
                suspendCancellableCoroutine<Any?> { continuation ->
                    try {
                        database.d.execute(P0.B_2(context, continuation, database, transactionBlock, 0))
                    } catch (e: RejectedExecutionException) {
                        // If database.d rejects the task, the continuation is cancelled with an
                        // IllegalStateException that carries the rejection as its cause. The
                        // suspended call therefore does not wait on a task that will never run.
                        continuation.cancel(
                            IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                        )
                    }
                }
            }
        } else {
            // When database.n() is false, the block is wrapped by V0.i_2 and run through
            // withContext on field b of database.i(). The cast to Y5.c_2 throws ClassCastException
            // if i() returns another type.
            withContext((database.i() as Y5.c_2).b, V0.i_2(block, database, null))
        }
    }

    override suspend fun deleteMenuReplyMessages() {
        // RoomStatementTask takes only a code. Codes 20 to 23 are the whole-table deletes in this
        // class, and 19 feeds the AugmentedSkuDetails observer.
        e_2.H(RoomStatementTask(21), menuReplyMessageDao.db, false, true)
    }

    override suspend fun getReportByGroupAndDate(
        isFromGroup: Int,
        fromDate: String,
        toDate: String,
        ruleIds: ArrayList<*>
    ): Any? {
        val size = ruleIds.size
        val dao = receiveMessageDao
        val builder = StringBuilder()
        // This uses the same filters as the combined branch of getReportPage but has no limit or
        // offset, so all matching rows come back.
        builder.append("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? and  rm.createDate >=? and rm.createDate <=? AND ( ? = 0 OR rp.mrid IN (")
        SqlPlaceholders.appendPlaceholders(ruleIds.size, builder)
        val sql = builder.append(")) order by rm.id desc").toString()
        return e_2.H(GroupMessageRangeQuery(sql, isFromGroup, fromDate, toDate, size, ruleIds), dao.db, true, false)
    }

    override suspend fun deleteReplyMessages() {
        e_2.H(RoomStatementTask(23), replyMessageDao.db, false, true)
    }

    override suspend fun getMenuRepliesByKey(key: String): Any? {
        return e_2.H(KeyStatement(key, 4), menuReplyDao.db, true, false)
    }

    override suspend fun queryReceivedMessage(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 2), receiveMessageDao.db, true, false)
    }

    override suspend fun deleteSpreadsheetMessagesBySpreadsheetIds(spreadsheetIds: List<*>) {
        val dao = spreadsheetMessageDao
        val builder = StringBuilder()
        builder.append("DELETE FROM spreadsheetmessage where spreadsheetId  IN (")
        SqlPlaceholders.appendPlaceholders(spreadsheetIds.size, builder)
        // The DELETE text is built with one placeholder per spreadsheet id. Its IN list is closed
        // by the trailing ") ".
        val sql = builder.append(") ").toString()
        // Unlike the other RoomSimpleQueryTask calls, this one passes the SQL string where a DAO
        // would go and the id list as the payload. It still runs with the write flags.
        e_2.H(RoomSimpleQueryTask(15, sql, spreadsheetIds), dao.db, false, true)
    }

    override suspend fun getReceivedMessagesByValueAndKeys(value: Int, key: String, secondKey: String): Any? {
        return e_2.H(ReportQuery(value, key, secondKey), receiveMessageDao.db, true, false)
    }

    override suspend fun getAppointmentsByKey(key: String): Any? {
        return e_2.H(KeyStatement(key, 2), appointmentDao.db, true, false)
    }

    override suspend fun loadReceivedMessages(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 5), receiveMessageDao.db, true, false)
    }

    override suspend fun insertAppointment(model: AppointmentModel): Any? {
        val dao = appointmentDao
        return e_2.H(RoomSimpleQueryTask(4, dao, model), dao.db, false, true)
    }

    override suspend fun getAllMessageRules(): Any? {
        val dao = messageRuleDao
        return e_2.H(RuleLoader(dao, 0), dao.db, true, false)
    }

    override suspend fun deleteReceivedMessages() {
        e_2.H(RoomStatementTask(22), receiveMessageDao.db, false, true)
    }

    override suspend fun findReceivedMessageByTime(key: String, secondKey: String, time: Long): Any? {
        val dao = receiveMessageDao
        return e_2.H(TimedKeyQuery(dao, key, time, secondKey), dao.db, true, false)
    }

    override suspend fun queryReceivedMessages(key: String, secondKey: String): Any? {
        return e_2.H(TwoKeyQuery(key, secondKey, 3), receiveMessageDao.db, true, false)
    }

    override fun observeIapProducts(): LiveData<*> {
        // This observer uses RoomStatementTask 19 instead of a task built from the DAO. Only the
        // table name AugmentedSkuDetails and the db come from augmentedSkuDao.
        return augmentedSkuDao.db.j().a(arrayOf("AugmentedSkuDetails"), RoomStatementTask(19))
    }

    override suspend fun deleteMenuConfigs() {
        e_2.H(RoomStatementTask(20), menuConfigDao.db, false, true)
    }

    override suspend fun insertMenuReply(model: MenuReplyModel) {
        val dao = menuReplyDao
        e_2.H(RoomSimpleQueryTask(7, dao, model), dao.db, false, true)
    }

    override suspend fun getMenuReplyByKey(key: String): Any? {
        val dao = menuReplyDao
        return e_2.H(MenuReplyLookupQuery(dao, key, 2), dao.db, true, false)
    }
}
