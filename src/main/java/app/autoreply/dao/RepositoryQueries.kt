package app.autoreply.dao

import androidx.lifecycle.LiveData
import app.autoreply.rulestore.MenuConfigLoader
import app.autoreply.rulestore.MenuReplyQuery
import app.autoreply.rulestore.MenuReplyQuery2
import app.autoreply.rulestore.DatedQuery
import app.autoreply.rulestore.MessageRuleDeleteQuery
import app.autoreply.rulestore.ReplyMessageQuery
import com.bumptech.glide.e_2
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.AppointmentModel
import com.prilavex.autoreply.models.GroupMessagesModel
import com.prilavex.autoreply.models.IndividualMessagesModel
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyMessageModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.MessageRuleWithSpreadsheetMessageModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReportModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.models.WelcomeMessageModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The typed operations of [AutoReplyRepository]: each one runs the DAO query that holds it and
 * gives the result its model type. AutoReplyRepository hands every call on to the function of the
 * same name here.
 */
@Suppress("UNCHECKED_CAST")
object RepositoryQueries {

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())

    private fun Any?.asLong(): Long = (this as Number?)?.toLong() ?: 0L

    private fun impl(repo: AutoReplyRepository): AutoReplyDaoImpl = repo as AutoReplyDaoImpl

    // ---- rules ----

    /** Every rule, in position order. */
    suspend fun getAutoReplyRules(repo: AutoReplyRepository): List<MessageRuleModel> =
        repo.getAllMessageRules() as List<MessageRuleModel>

    /** The active rules, highest position first, each with its spreadsheet rows (the reply engine's list). */
    suspend fun getActiveRules(repo: AutoReplyRepository): List<MessageRuleWithSpreadsheetMessageModel> =
        repo.getMessageRules() as List<MessageRuleWithSpreadsheetMessageModel>

    /** The active rules of one chat app (waAppType), with their spreadsheet rows. */
    suspend fun findRulesByKey(repo: AutoReplyRepository, appId: String): List<MessageRuleWithSpreadsheetMessageModel> =
        repo.getMessageRulesByValue(appId.trim().toIntOrNull() ?: 0) as List<MessageRuleWithSpreadsheetMessageModel>

    suspend fun findMessageRule(repo: AutoReplyRepository, id: String): MessageRuleModel? =
        repo.getMessageRule(id) as MessageRuleModel?

    /** Inserts a rule and answers its new id. */
    suspend fun insertRule(repo: AutoReplyRepository, rule: MessageRuleModel): Long =
        repo.insertMessageRule(rule).asLong()

    /** Stores a rule: a new one (id 0) is inserted and gets its id, a stored one is updated. */
    suspend fun updateRule(repo: AutoReplyRepository, rule: MessageRuleModel) {
        if (rule.id == 0L) {
            rule.id = insertRule(repo, rule)
        } else {
            repo.updateMessageRule(rule)
        }
    }

    /** Updates every given rule (order, enabled state). */
    suspend fun filterRules(repo: AutoReplyRepository, rules: List<MessageRuleModel>) {
        repo.updateMessageRules(ArrayList(rules))
    }

    /** Inserts (or replaces by id) the given rules, as a backup import does. */
    suspend fun saveRules(repo: AutoReplyRepository, rules: List<MessageRuleModel>) {
        repo.insertMessageRules(ArrayList(rules))
    }

    // ---- tags ----

    /** Every tag, newest first. */
    suspend fun getAllTags(repo: AutoReplyRepository): List<TagModel> = repo.getTags() as List<TagModel>

    suspend fun getActiveTags(repo: AutoReplyRepository): List<TagModel> = getAllTags(repo).filter { it.isActive }

    suspend fun findTag(repo: AutoReplyRepository, id: String): TagModel? = repo.getTag(id) as TagModel?

    /** The tag with this title (compared without case and surrounding blanks), or null. */
    suspend fun getTagByName(repo: AutoReplyRepository, name: String): TagModel? =
        getAllTags(repo).firstOrNull { it.tagTitle.trim().equals(name.trim(), ignoreCase = true) }

    /** How many other stored tags already use this tag's title. */
    suspend fun countForTag(repo: AutoReplyRepository, tag: TagModel): Int =
        getAllTags(repo).count { it.id != tag.id && it.tagTitle.trim().equals(tag.tagTitle.trim(), ignoreCase = true) }

    /** Stores a tag: a new one (id 0) is inserted, a stored one updated. Answers its id. */
    suspend fun saveTag(repo: AutoReplyRepository, tag: TagModel): Long {
        tag.updateDate = Date()
        if (tag.id == 0L) {
            tag.id = repo.insertTag(tag).asLong()
        } else {
            repo.updateTag(tag)
        }
        return tag.id
    }

    suspend fun saveAutoReplies(repo: AutoReplyRepository, tags: List<TagModel>) {
        repo.insertTags(ArrayList(tags))
    }

    // ---- received / reply messages ----

    suspend fun saveReceivedMessage(repo: AutoReplyRepository, message: ReceiveMessageModel): Long {
        message.id = repo.insertReceivedMessage(message).asLong()
        return message.id
    }

    /** Received messages in a date range ("yyyy-MM-dd HH:mm:ss"; null or empty = open end). */
    suspend fun countReceivedMessages(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.queryReceivedMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countReplyMessages(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.getReplyMessagesByKeys(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countIndividualReceived(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.queryReceivedMessage(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countIndividualReply(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.findReplyMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countGroupReceived(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.findReceivedMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countGroupReply(repo: AutoReplyRepository, from: String?, to: String?): Long =
        repo.getReplyMessages(from.orEmpty(), to.orEmpty()).asLong()

    /** Per contact: received and replied counts in a date range. */
    suspend fun getIndividualMessageStats(repo: AutoReplyRepository, from: String?, to: String?): List<IndividualMessagesModel> =
        repo.getReceivedMessagesByKeys(from.orEmpty(), to.orEmpty()) as List<IndividualMessagesModel>

    /** Per group: received and replied counts in a date range. */
    suspend fun getGroupMessageStats(repo: AutoReplyRepository, from: String?, to: String?): List<GroupMessagesModel> =
        repo.getReceivedMessage(from.orEmpty(), to.orEmpty()) as List<GroupMessagesModel>

    /**
     * Messages received from one chat (the contact, or the group when [isGroup]) since a date, or
     * in all when [since] is null.
     */
    suspend fun countReceived(repo: AutoReplyRepository, chat: String, isGroup: Boolean, since: String?): Long =
        when {
            since == null && isGroup -> repo.findReceivedMessagesByKey(chat)
            since == null -> repo.getReceivedMessagesByKey(chat)
            isGroup -> repo.findReceivedMessageByKeys(chat, since, now())
            else -> repo.getReceivedMessageByKeys(chat, since, now())
        }.asLong()

    /** Replies sent to one chat since a date, or in all when [since] is null. */
    suspend fun countReplies(repo: AutoReplyRepository, chat: String, isGroup: Boolean, since: String?): Long =
        when {
            since == null && isGroup -> repo.findReplyMessage(chat)
            since == null -> repo.getReplyMessagesByKey(chat)
            isGroup -> repo.getReplyMessageByKeys(chat, since, now())
            else -> repo.findReplyMessageByKeys(chat, since, now())
        }.asLong()

    /** Replies a rule has sent in all. */
    suspend fun countRuleReplies(repo: AutoReplyRepository, ruleId: Long): Int {
        val dao = impl(repo).replyMessageDao
        return e_2.H(MessageRuleDeleteQuery(ruleId), dao.db, true, false) as Int
    }

    /** Replies a rule has sent to one chat of an app since a date (all when [since] is null). */
    suspend fun countRuleRepliesToChat(
        repo: AutoReplyRepository, ruleId: Long, chat: String, packageName: String, isGroup: Boolean, since: String?
    ): Int {
        val dao = impl(repo).replyMessageDao
        return e_2.H(ReplyMessageQuery(ruleId, chat, packageName, since, if (isGroup) 1 else 0), dao.db, true, false) as Int
    }

    /** The welcome record of a rule for one chat, or null when the rule has not greeted it yet. */
    suspend fun findWelcomeMessage(repo: AutoReplyRepository, ruleId: Long, converName: String, packageName: String): WelcomeMessageModel? {
        val dao = impl(repo).welcomeMessageDao
        return e_2.H(DatedQuery(ruleId, converName, packageName), dao.db, true, false) as WelcomeMessageModel?
    }

    // ---- reports ----

    private fun isGroupFilter(type: Int) = type == 0 || type == 1

    suspend fun getMessagesBetween(repo: AutoReplyRepository, type: Int, from: String, to: String, ruleIds: ArrayList<*>): List<ReportModel> =
        (if (isGroupFilter(type)) repo.getReportByGroupAndDate(type, from, to, ruleIds)
        else repo.getReportByDate(from, to, ruleIds)) as List<ReportModel>

    suspend fun getMessages(repo: AutoReplyRepository, type: Int, ruleIds: ArrayList<*>): List<ReportModel> =
        (if (isGroupFilter(type)) repo.getReportByGroup(type, ruleIds) else repo.getReport(ruleIds)) as List<ReportModel>

    /** The ten newest messages of group (1) or one-to-one (0) chats in a date range. */
    suspend fun getLimitedMessagesBetween(repo: AutoReplyRepository, type: Int, from: String, to: String): List<ReportModel> =
        repo.getReceivedMessagesByValueAndKeys(type, from, to) as List<ReportModel>

    /** The ten newest messages of group (1) or one-to-one (0) chats. */
    suspend fun getLimitedMessages(repo: AutoReplyRepository, type: Int): List<ReportModel> =
        repo.getReceivedMessagesByValue(type) as List<ReportModel>

    suspend fun queryAll(repo: AutoReplyRepository, source: Int, title: String, query: String, reportIds: ArrayList<*>): List<ReportModel> =
        repo.getReportByGroupAndDate(source, title, query, reportIds) as List<ReportModel>

    suspend fun queryByText(repo: AutoReplyRepository, title: String, query: String, reportIds: ArrayList<*>): List<ReportModel> =
        repo.getReportByDate(title, query, reportIds) as List<ReportModel>

    suspend fun queryByIds(repo: AutoReplyRepository, ids: ArrayList<*>): List<ReportModel> =
        repo.getReport(ids) as List<ReportModel>

    suspend fun queryByType(repo: AutoReplyRepository, source: Int, ids: ArrayList<*>): List<ReportModel> =
        repo.getReportByGroup(source, ids) as List<ReportModel>

    suspend fun queryReports(
        repo: AutoReplyRepository, title: String, query: String, source: Int, pageSize: Int, offset: Int, reportIds: ArrayList<*>
    ): List<ReportModel> = repo.getReportPage(title, query, source, pageSize, offset, reportIds) as List<ReportModel>

    /** One page of a chat's messages containing [query]; [isGroup] matches the group, else the contact. */
    suspend fun searchMessages(repo: AutoReplyRepository, title: String, isGroup: Boolean, query: String, pageSize: Int, offset: Int): List<ReportModel> =
        repo.getReceivedMessagesPage(title, isGroup, query, pageSize, offset) as List<ReportModel>

    /** One page of all messages containing [query]. */
    suspend fun searchReports(repo: AutoReplyRepository, query: String, pageSize: Int, offset: Int): List<ReportModel> =
        repo.searchReceivedMessages(query, pageSize, offset) as List<ReportModel>

    // ---- menu replies and menu configuration ----

    /** Every root menu (a row that is its own parent), active or not, in position order. */
    suspend fun getRootMenuReplies(repo: AutoReplyRepository): List<MenuReplyModel> {
        val dao = impl(repo).menuReplyDao
        return e_2.H(MenuReplyQuery2(dao, 1), dao.db, true, false) as List<MenuReplyModel>
    }

    /** The active root menus, in position order (what the menu bot offers first). */
    suspend fun getActiveRootMenuReplies(repo: AutoReplyRepository): List<MenuReplyModel> =
        repo.getMenuReplies() as List<MenuReplyModel>

    suspend fun findMenuReply(repo: AutoReplyRepository, id: String): MenuReplyModel? =
        repo.getMenuReply(id) as MenuReplyModel?

    /** The sub-menus of a menu, in position order. */
    suspend fun getSubMenuReplies(repo: AutoReplyRepository, parentId: String): List<MenuReplyModel> {
        val dao = impl(repo).menuReplyDao
        return e_2.H(MenuReplyQuery(dao, parentId, 0), dao.db, true, false) as List<MenuReplyModel>
    }

    /** Every stored menu reply. */
    suspend fun loadMessages(repo: AutoReplyRepository): List<MenuReplyModel> =
        repo.getAllMenuReplies() as List<MenuReplyModel>

    /** Inserts the menu replies, replacing those with the same id. */
    suspend fun saveMessages(repo: AutoReplyRepository, replies: List<MenuReplyModel>) {
        repo.insertMenuReplies(ArrayList(replies))
    }

    suspend fun saveMenuReply(repo: AutoReplyRepository, reply: MenuReplyModel) {
        reply.updateDate = Date()
        repo.insertMenuReplies(arrayListOf(reply))
    }

    /** The latest menu configuration, or null when none is stored. */
    suspend fun loadMenu(repo: AutoReplyRepository): MenuConfigModel? = repo.getMenuConfigs() as MenuConfigModel?

    /** Stores the menu configuration, replacing the one with the same id. */
    suspend fun saveMenuConfig(repo: AutoReplyRepository, menu: MenuConfigModel) {
        repo.insertMenuConfig(menu)
    }

    /** Removes the stored menu configurations, so an imported one takes their place. */
    suspend fun nextMenuId(repo: AutoReplyRepository) {
        repo.deleteMenuConfigs()
    }

    /** Number of root menus the bot can offer. */
    suspend fun countMenu(repo: AutoReplyRepository, menu: MenuConfigModel?): Int = getRootMenuReplies(repo).size

    /** The stored menu configurations (the latest one, or none), again after every change. */
    fun observeMenuConfigs(repo: AutoReplyRepository): Flow<List<MenuConfigModel>> {
        val dao = impl(repo).menuConfigDao
        return N7.j.k(dao.db, arrayOf("menuconfig"), MenuConfigLoader(dao, 0))
            .map { config -> listOfNotNull(config as MenuConfigModel?) }
    }

    /** The menu a chat of an app was last sent, or null. */
    suspend fun findLatestMenuReplyMessage(repo: AutoReplyRepository, converName: String, packageName: String): MenuReplyMessageModel? =
        repo.getMenuReplyMessage(converName, packageName) as MenuReplyMessageModel?

    // ---- appointments ----

    suspend fun findAppointment(repo: AutoReplyRepository, converName: String, date: String): AppointmentModel? =
        repo.getAppointment(converName, date) as AppointmentModel?

    /** The highest appointment number on a date, or null when the date has none. */
    suspend fun maxAppointmentNumber(repo: AutoReplyRepository, date: String): Int? =
        repo.getAppointmentsByKey(date) as Int?

    // ---- spreadsheets ----

    suspend fun getSpreadSheets(repo: AutoReplyRepository): List<ActiveSpreadSheetModel> =
        repo.getActiveSpreadSheet() as List<ActiveSpreadSheetModel>

    suspend fun getSpreadsheet(repo: AutoReplyRepository, spreadsheetId: String): ActiveSpreadSheetModel? =
        repo.getActiveSpreadSheetByKey(spreadsheetId) as ActiveSpreadSheetModel?

    /** Stores a linked spreadsheet (replacing the row with its id) and answers its id. */
    suspend fun updateSheet(repo: AutoReplyRepository, sheet: ActiveSpreadSheetModel): Long {
        sheet.updateDate = Date()
        val id = repo.saveActiveSpreadSheet(sheet).asLong()
        if (id > 0) sheet.id = id
        return sheet.id
    }

    suspend fun syncSheetRule(repo: AutoReplyRepository, sheet: ActiveSpreadSheetModel) {
        sheet.updateDate = Date()
        repo.updateActiveSpreadSheet(sheet)
    }

    /** Unlinks a spreadsheet: its row goes. */
    suspend fun checkSheet(repo: AutoReplyRepository, sheet: ActiveSpreadSheetModel) {
        repo.insertActiveSpreadSheet(sheet)
    }

    /** Deletes the stored rows of a spreadsheet. */
    suspend fun validateSpreadsheetId(repo: AutoReplyRepository, spreadsheetId: String) {
        repo.deleteSpreadsheetMessages(spreadsheetId)
    }

    /** Deletes the rules that answer from a spreadsheet. */
    suspend fun clearSheetRules(repo: AutoReplyRepository, spreadsheetId: String) {
        repo.deleteMessageRules(spreadsheetId)
    }

    /** The stored rows of one spreadsheet, in rowId order. */
    suspend fun getReplyByPhone(repo: AutoReplyRepository, spreadsheetId: String): List<SpreadSheetMessageModel> =
        repo.getSpreadsheetMessagesByKey(spreadsheetId) as List<SpreadSheetMessageModel>

    /** Keeps the first [rowCount] rows of a spreadsheet and deletes the rest. */
    suspend fun loadMessagesPage(repo: AutoReplyRepository, rowCount: Int, spreadsheetId: String) {
        repo.updateSpreadsheetMessage(rowCount, spreadsheetId)
    }

    suspend fun loadSpreadsheetMessages(repo: AutoReplyRepository): List<SpreadSheetMessageModel> =
        repo.getSpreadsheetMessages() as List<SpreadSheetMessageModel>

    /** Inserts the rows (replacing those with the same id). */
    suspend fun saveSpreadsheetMessages(repo: AutoReplyRepository, messages: List<SpreadSheetMessageModel>) {
        repo.insertSpreadsheetMessages(ArrayList(messages))
    }

    /** Deletes the stored rows of the given spreadsheets. */
    suspend fun clearMessagesFor(repo: AutoReplyRepository, spreadsheetIds: List<String>) {
        repo.deleteSpreadsheetMessagesBySpreadsheetIds(spreadsheetIds)
    }

    // ---- observed lists ----

    fun observeSearchItems(repo: AutoReplyRepository): LiveData<*> = repo.observeMessageRules()
}
