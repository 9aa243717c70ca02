/*
 * Wraps an AutoReplyRepository and turns its untyped answers into model types: lists and records
 * by unchecked casts, counts and ids through asLong, and nullable date bounds into empty strings.
 * Because the list casts are unchecked, a wrong element type only fails where a caller reads an
 * element. A few queries skip the repository's methods and go to its DAOs through impl(). Stores
 * of tags, rules, messages and sheets write the assigned id back into the model, so callers keep
 * using the same object. The members at the end only forward to others.
 */
package app.autoreply.dao

import androidx.lifecycle.LiveData
import app.autoreply.rulestore.MenuConfigLoader
import app.autoreply.rulestore.MenuReplyQuery
import app.autoreply.rulestore.MenuReplyQuery2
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
 * The typed operations of [repo] (reached as `repository.dao`): each one runs the DAO query that
 * holds it and gives the result its model type. AutoReplyRepository's own typed methods hand on to
 * the function of the same name here.
 */
@Suppress("UNCHECKED_CAST")
class RepositoryDao(private val repo: AutoReplyRepository) {

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * concurrent coroutines, and Locale.ENGLISH keeps the digits Western whatever the device
     * locale is.
     */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())

    /**
     * Null becomes 0, and any Number is converted to Long; for example, Int 7 gives 7L and Double
     * 2.9 gives 2L. A value that is not a Number throws ClassCastException.
     */
    private fun Any?.asLong(): Long = (this as Number?)?.toLong() ?: 0L

    /**
     * Throws ClassCastException when repo is any other kind of AutoReplyRepository, and only the
     * methods that reach DAOs directly call it.
     */
    private fun impl(): AutoReplyDaoImpl = repo as AutoReplyDaoImpl

    // ---- rules ----

    /** Every rule, in position order. */
    suspend fun getAutoReplyRules(): List<MessageRuleModel> =
        repo.getAllMessageRules() as List<MessageRuleModel>

    /** The active rules, highest position first, each with its spreadsheet rows (the reply engine's list). */
    suspend fun getActiveRules(): List<MessageRuleWithSpreadsheetMessageModel> =
        repo.getMessageRules() as List<MessageRuleWithSpreadsheetMessageModel>

    /** The active rules of one chat app (waAppType), with their spreadsheet rows. */
    suspend fun findRulesByKey(appId: String): List<MessageRuleWithSpreadsheetMessageModel> =
        repo.getMessageRulesByValue(appId.trim().toIntOrNull() ?: 0) as List<MessageRuleWithSpreadsheetMessageModel>

    suspend fun findMessageRule(id: String): MessageRuleModel? =
        repo.getMessageRule(id) as MessageRuleModel?

    /** Inserts a rule and answers its new id. */
    suspend fun insertRule(rule: MessageRuleModel): Long =
        repo.insertMessageRule(rule).asLong()

    /** Stores a rule: a new one (id 0) is inserted and gets its id, a stored one is updated. */
    suspend fun updateRule(rule: MessageRuleModel) {
        // An id of 0 marks an unsaved rule, and the new id is written into the same object, so a
        // second call on it updates instead of inserting again.
        if (rule.id == 0L) {
            rule.id = insertRule(rule)
        } else {
            repo.updateMessageRule(rule)
        }
    }

    /** Updates every given rule (order, enabled state). */
    suspend fun filterRules(rules: List<MessageRuleModel>) {
        // The repository receives a new ArrayList built from the caller's list, so a read-only
        // list can be passed.
        repo.updateMessageRules(ArrayList(rules))
    }

    /** Inserts (or replaces by id) the given rules, as a backup import does. */
    suspend fun saveRules(rules: List<MessageRuleModel>) {
        repo.insertMessageRules(ArrayList(rules))
    }

    // ---- tags ----

    /** Every tag, newest first. */
    suspend fun getAllTags(): List<TagModel> = repo.getTags() as List<TagModel>

    /**
     * Filters in memory after loading every tag, so the order stays newest first, as in
     * getAllTags.
     */
    suspend fun getActiveTags(): List<TagModel> = getAllTags().filter { it.isActive }

    suspend fun findTag(id: String): TagModel? = repo.getTag(id) as TagModel?

    /** The tag with this title (compared without case and surrounding blanks), or null. */
    suspend fun getTagByName(name: String): TagModel? =
        getAllTags().firstOrNull { it.tagTitle.trim().equals(name.trim(), ignoreCase = true) }

    /** How many other stored tags already use this tag's title. */
    suspend fun countForTag(tag: TagModel): Int =
        getAllTags().count { it.id != tag.id && it.tagTitle.trim().equals(tag.tagTitle.trim(), ignoreCase = true) }

    /** Stores a tag: a new one (id 0) is inserted, a stored one updated. Answers its id. */
    suspend fun saveTag(tag: TagModel): Long {
        // The timestamp is set before either branch, so inserts and updates both carry it.
        tag.updateDate = Date()
        if (tag.id == 0L) {
            // A null insert answer becomes 0 through asLong, which leaves the tag looking unsaved.
            tag.id = repo.insertTag(tag).asLong()
        } else {
            repo.updateTag(tag)
        }
        return tag.id
    }

    suspend fun saveAutoReplies(tags: List<TagModel>) {
        // All the given tags go in a single repository call.
        repo.insertTags(ArrayList(tags))
    }

    // ---- received / reply messages ----

    suspend fun saveReceivedMessage(message: ReceiveMessageModel): Long {
        // The new id is written into the message and also returned.
        message.id = repo.insertReceivedMessage(message).asLong()
        return message.id
    }

    /** Received messages in a date range ("yyyy-MM-dd HH:mm:ss"; null or empty = open end). */
    suspend fun countReceivedMessages(from: String?, to: String?): Long =
        repo.queryReceivedMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countReplyMessages(from: String?, to: String?): Long =
        repo.getReplyMessagesByKeys(from.orEmpty(), to.orEmpty()).asLong()

    /**
     * Individual and group counts each use their own repository query, and asLong turns a null
     * answer into 0.
     */
    suspend fun countIndividualReceived(from: String?, to: String?): Long =
        repo.queryReceivedMessage(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countIndividualReply(from: String?, to: String?): Long =
        repo.findReplyMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countGroupReceived(from: String?, to: String?): Long =
        repo.findReceivedMessages(from.orEmpty(), to.orEmpty()).asLong()

    suspend fun countGroupReply(from: String?, to: String?): Long =
        repo.getReplyMessages(from.orEmpty(), to.orEmpty()).asLong()

    /** Per contact: received and replied counts in a date range. */
    suspend fun getIndividualMessageStats(from: String?, to: String?): List<IndividualMessagesModel> =
        repo.getReceivedMessagesByKeys(from.orEmpty(), to.orEmpty()) as List<IndividualMessagesModel>

    /** Per group: received and replied counts in a date range. */
    suspend fun getGroupMessageStats(from: String?, to: String?): List<GroupMessagesModel> =
        repo.getReceivedMessage(from.orEmpty(), to.orEmpty()) as List<GroupMessagesModel>

    /**
     * Messages received from one chat (the contact, or the group when [isGroup]) since a date, or
     * in all when [since] is null.
     */
    suspend fun countReceived(chat: String, isGroup: Boolean, since: String?): Long =
        when {
            // The first matching case wins: with since null, the group flag picks the all-time
            // query; otherwise the window runs from since up to now(). For example, isGroup true
            // with since null calls findReceivedMessagesByKey(chat).
            since == null && isGroup -> repo.findReceivedMessagesByKey(chat)
            since == null -> repo.getReceivedMessagesByKey(chat)
            isGroup -> repo.findReceivedMessageByKeys(chat, since, now())
            else -> repo.getReceivedMessageByKeys(chat, since, now())
        }.asLong()

    /** Replies sent to one chat since a date, or in all when [since] is null. */
    suspend fun countReplies(chat: String, isGroup: Boolean, since: String?): Long =
        when {
            // Same choice as countReceived; for example, a one-to-one chat with a since date calls
            // findReplyMessageByKeys(chat, since, now()).
            since == null && isGroup -> repo.findReplyMessage(chat)
            since == null -> repo.getReplyMessagesByKey(chat)
            isGroup -> repo.getReplyMessageByKeys(chat, since, now())
            else -> repo.findReplyMessageByKeys(chat, since, now())
        }.asLong()

    /** Replies a rule has sent in all. */
    suspend fun countRuleReplies(ruleId: Long): Int = repo.getReplyMessage(ruleId) as Int

    /** Replies a rule has sent to one chat of an app since a date (all when [since] is null). */
    suspend fun countRuleRepliesToChat(
        ruleId: Long, chat: String, packageName: String, isGroup: Boolean, since: String?
    ): Int {
        // Skips the repository: a ReplyMessageQuery is built and handed, with the reply DAO's db,
        // to e_2.H. isGroup travels as 1 or 0, and since is passed unchanged, even when null.
        val dao = impl().replyMessageDao
        return e_2.H(ReplyMessageQuery(ruleId, chat, packageName, since, if (isGroup) 1 else 0), dao.db, true, false) as Int
    }

    /** The welcome record of a rule for one chat, or null when the rule has not greeted it yet. */
    suspend fun findWelcomeMessage(ruleId: Long, converName: String, packageName: String): WelcomeMessageModel? =
        repo.getWelcomeMessage(ruleId, converName, packageName) as WelcomeMessageModel?

    // ---- reports ----

    private fun isGroupFilter(type: Int) = type == 0 || type == 1

    /**
     * Types 0 and 1 go to the query that also takes the type, while any other type, such as 2,
     * reads the date range over all chats with no type argument.
     */
    suspend fun getMessagesBetween(type: Int, from: String, to: String, ruleIds: ArrayList<*>): List<ReportModel> =
        (if (isGroupFilter(type)) repo.getReportByGroupAndDate(type, from, to, ruleIds)
        else repo.getReportByDate(from, to, ruleIds)) as List<ReportModel>

    /**
     * The same split without dates: type 0 or 1 calls getReportByGroup(type, ruleIds), and any
     * other type calls getReport(ruleIds).
     */
    suspend fun getMessages(type: Int, ruleIds: ArrayList<*>): List<ReportModel> =
        (if (isGroupFilter(type)) repo.getReportByGroup(type, ruleIds) else repo.getReport(ruleIds)) as List<ReportModel>

    /** The ten newest messages of group (1) or one-to-one (0) chats in a date range. */
    suspend fun getLimitedMessagesBetween(type: Int, from: String, to: String): List<ReportModel> =
        repo.getReceivedMessagesByValueAndKeys(type, from, to) as List<ReportModel>

    /** The ten newest messages of group (1) or one-to-one (0) chats. */
    suspend fun getLimitedMessages(type: Int): List<ReportModel> =
        repo.getReceivedMessagesByValue(type) as List<ReportModel>

    /*
     * The report queries of the export screen: [title] and [query] (the names of the first-commit
     * call sites) are the FROM and TO dates, "yyyy-MM-dd HH:mm:ss", compared with rm.createDate.
     */

    suspend fun queryAll(source: Int, title: String, query: String, reportIds: ArrayList<*>): List<ReportModel> =
        repo.getReportByGroupAndDate(source, title, query, reportIds) as List<ReportModel>

    /**
     * queryByText and queryByIds reach the same repository queries as the non-group paths of
     * getMessagesBetween and getMessages, but make no type check.
     */
    suspend fun queryByText(title: String, query: String, reportIds: ArrayList<*>): List<ReportModel> =
        repo.getReportByDate(title, query, reportIds) as List<ReportModel>

    suspend fun queryByIds(ids: ArrayList<*>): List<ReportModel> =
        repo.getReport(ids) as List<ReportModel>

    /**
     * Passes source straight to the group query, so no check of the 0 or 1 range is made here.
     */
    suspend fun queryByType(source: Int, ids: ArrayList<*>): List<ReportModel> =
        repo.getReportByGroup(source, ids) as List<ReportModel>

    /**
     * All six values pass to getReportPage unchanged and in the same order.
     */
    suspend fun queryReports(
        title: String, query: String, source: Int, pageSize: Int, offset: Int, reportIds: ArrayList<*>
    ): List<ReportModel> = repo.getReportPage(title, query, source, pageSize, offset, reportIds) as List<ReportModel>

    /** One page of a chat's messages containing [query]; [exact] matches the group, else the contact. */
    suspend fun searchMessages(title: String, exact: Boolean, query: String, pageSize: Int, offset: Int): List<ReportModel> =
        repo.getReceivedMessagesPage(title, exact, query, pageSize, offset) as List<ReportModel>

    /** One page of all messages containing [query]. */
    suspend fun searchReports(query: String, pageSize: Int, offset: Int): List<ReportModel> =
        repo.searchReceivedMessages(query, pageSize, offset) as List<ReportModel>

    // ---- menu replies and menu configuration ----

    /** Every root menu (a row that is its own parent), active or not, in position order. */
    suspend fun getRootMenuReplies(): List<MenuReplyModel> {
        // Unlike getActiveRootMenuReplies, this skips the repository: a MenuReplyQuery2 over the
        // menu reply DAO is handed, with the DAO's db, to e_2.H, and the answer is cast to a list.
        val dao = impl().menuReplyDao
        return e_2.H(MenuReplyQuery2(dao, 1), dao.db, true, false) as List<MenuReplyModel>
    }

    /** The active root menus, in position order (what the menu bot offers first). */
    suspend fun getActiveRootMenuReplies(): List<MenuReplyModel> =
        repo.getMenuReplies() as List<MenuReplyModel>

    suspend fun findMenuReply(id: String): MenuReplyModel? =
        repo.getMenuReply(id) as MenuReplyModel?

    /** The sub-menus of a menu, in position order. */
    suspend fun getSubMenuReplies(parentId: String): List<MenuReplyModel> {
        // Same direct path as getRootMenuReplies, with a MenuReplyQuery keyed by parentId.
        val dao = impl().menuReplyDao
        return e_2.H(MenuReplyQuery(dao, parentId, 0), dao.db, true, false) as List<MenuReplyModel>
    }

    /** Every stored menu reply. */
    suspend fun loadMessages(): List<MenuReplyModel> =
        repo.getAllMenuReplies() as List<MenuReplyModel>

    /** Inserts the menu replies, replacing those with the same id. */
    suspend fun saveMessages(replies: List<MenuReplyModel>) {
        repo.insertMenuReplies(ArrayList(replies))
    }

    /**
     * Stamps updateDate first, then stores through the same bulk insert as saveMessages using a
     * list of one.
     */
    suspend fun saveMenuReply(reply: MenuReplyModel) {
        reply.updateDate = Date()
        repo.insertMenuReplies(arrayListOf(reply))
    }

    /** The latest menu configuration, or null when none is stored. */
    suspend fun loadMenu(): MenuConfigModel? = repo.getMenuConfigs() as MenuConfigModel?

    /** Stores the menu configuration, replacing the one with the same id. */
    suspend fun saveMenuConfig(menu: MenuConfigModel) {
        repo.insertMenuConfig(menu)
    }

    /** Removes the stored menu configurations, so an imported one takes their place. */
    suspend fun nextMenuId() {
        repo.deleteMenuConfigs()
    }

    /** Updates the stored menu configuration (the DAO's update answers a done marker, no count). */
    suspend fun countMenu(menu: MenuConfigModel): Any? = repo.updateMenuConfig(menu)

    /** The stored menu configurations (the latest one, or none), again after every change. */
    fun observeMenuConfigs(): Flow<List<MenuConfigModel>> {
        // Skips the repository: the menu config DAO's db, the table name "menuconfig" and a
        // MenuConfigLoader are passed to N7.j.k. Each emitted value is then mapped so that null
        // becomes an empty list and a config becomes a list of one.
        val dao = impl().menuConfigDao
        return N7.j.k(dao.db, arrayOf("menuconfig"), MenuConfigLoader(dao, 0))
            .map { config -> listOfNotNull(config as MenuConfigModel?) }
    }

    /** The menu a chat of an app was last sent, or null. */
    suspend fun findLatestMenuReplyMessage(converName: String, packageName: String): MenuReplyMessageModel? =
        repo.getMenuReplyMessage(converName, packageName) as MenuReplyMessageModel?

    // ---- appointments ----

    suspend fun findAppointment(converName: String, date: String): AppointmentModel? =
        repo.getAppointment(converName, date) as AppointmentModel?

    /** The highest appointment number on a date, or null when the date has none. */
    suspend fun maxAppointmentNumber(date: String): Int? =
        repo.getAppointmentsByKey(date) as Int?

    // ---- spreadsheets ----

    suspend fun getSpreadSheets(): List<ActiveSpreadSheetModel> =
        repo.getActiveSpreadSheet() as List<ActiveSpreadSheetModel>

    suspend fun getSpreadsheet(spreadsheetId: String): ActiveSpreadSheetModel? =
        repo.getActiveSpreadSheetByKey(spreadsheetId) as ActiveSpreadSheetModel?

    /** Stores a linked spreadsheet (replacing the row with its id) and answers its id. */
    suspend fun updateSheet(sheet: ActiveSpreadSheetModel): Long {
        // updateDate is set before saving so the stored row carries it.
        sheet.updateDate = Date()
        val id = repo.saveActiveSpreadSheet(sheet).asLong()
        // Only a positive answer replaces the model's id, so 0, a negative answer or null keeps
        // the current one; for example, a sheet saved as row 5 returns 5.
        if (id > 0) sheet.id = id
        return sheet.id
    }

    /**
     * Stamps updateDate, then updates the row in place; unlike updateSheet, it writes no id back.
     */
    suspend fun syncSheetRule(sheet: ActiveSpreadSheetModel) {
        sheet.updateDate = Date()
        repo.updateActiveSpreadSheet(sheet)
    }

    /** Unlinks a spreadsheet: its row goes. */
    suspend fun checkSheet(sheet: ActiveSpreadSheetModel) {
        repo.insertActiveSpreadSheet(sheet)
    }

    /** Deletes the stored rows of a spreadsheet. */
    suspend fun validateSpreadsheetId(spreadsheetId: String) {
        repo.deleteSpreadsheetMessages(spreadsheetId)
    }

    /** Deletes the rules that answer from a spreadsheet. */
    suspend fun clearSheetRules(spreadsheetId: String) {
        repo.deleteMessageRules(spreadsheetId)
    }

    /** The stored rows of one spreadsheet, in rowId order. */
    suspend fun getReplyByPhone(spreadsheetId: String): List<SpreadSheetMessageModel> =
        repo.getSpreadsheetMessagesByKey(spreadsheetId) as List<SpreadSheetMessageModel>

    /** Keeps the first [rowCount] rows of a spreadsheet and deletes the rest. */
    suspend fun loadMessagesPage(rowCount: Int, spreadsheetId: String) {
        repo.updateSpreadsheetMessage(rowCount, spreadsheetId)
    }

    suspend fun loadSpreadsheetMessages(): List<SpreadSheetMessageModel> =
        repo.getSpreadsheetMessages() as List<SpreadSheetMessageModel>

    /** Inserts the rows (replacing those with the same id). */
    suspend fun saveSpreadsheetMessages(messages: List<SpreadSheetMessageModel>) {
        // insertMenuReplies further down forwards here as well.
        repo.insertSpreadsheetMessages(ArrayList(messages))
    }

    /** Deletes the stored rows of the given spreadsheets. */
    suspend fun clearMessagesFor(spreadsheetIds: List<String>) {
        // The id list is passed on as given, without copying.
        repo.deleteSpreadsheetMessagesBySpreadsheetIds(spreadsheetIds)
    }

    // ---- observed lists ----

    fun observeSearchItems(): LiveData<*> = repo.observeMessageRules()

    fun observeTags(): LiveData<*> = repo.observeTags()

    /**
     * Both watched lists are cast to LiveData of unknown element type, so readers have to cast the
     * values themselves.
     */
    fun observeBackupItems(): LiveData<*> = repo.observeIapProducts() as LiveData<*>

    fun observeStatusItems(): LiveData<*> = repo.observeActiveSpreadSheet() as LiveData<*>

    /** Received messages in a date range (a count). */
    fun observeTitle(from: String?, to: String?): LiveData<*> = repo.observeReceivedMessages(from.orEmpty(), to.orEmpty()) as LiveData<*>

    /** Replies sent in a date range (a count). */
    fun observeCount(from: String?, to: String?): LiveData<*> = repo.observeReplyMessages(from.orEmpty(), to.orEmpty()) as LiveData<*>

    // ---- the DAO queries under their own names, typed ----

    suspend fun getMessageRule(id: String): MessageRuleModel? = findMessageRule(id)

    /**
     * getMessageRule and getTag repeat findMessageRule and findTag under the DAO's names.
     */
    suspend fun getTag(id: String): TagModel? = findTag(id)

    /** Inserts a tag and answers its new id. */
    suspend fun insertTag(tag: TagModel): Long = repo.insertTag(tag).asLong()

    /** Inserts spreadsheet rows (replacing those with the same id). */
    suspend fun insertMenuReplies(messages: List<SpreadSheetMessageModel>) = saveSpreadsheetMessages(messages)

    // ---- the names callers use for the same queries ----

    suspend fun loadRules(): List<MessageRuleModel> = getAutoReplyRules()
    /**
     * Each alias below forwards a single call, so any change to the forwarded method reaches all
     * its names.
     */
    suspend fun getAutoReplyTags(): List<TagModel> = getAllTags()
    suspend fun loadAutoReplies(): List<TagModel> = getAllTags()
    suspend fun getActiveSpreadsheets(): List<ActiveSpreadSheetModel> = getSpreadSheets()
    suspend fun loadActiveSheets(): List<ActiveSpreadSheetModel> = getSpreadSheets()
    suspend fun findSheetById(spreadsheetId: String): ActiveSpreadSheetModel? = getSpreadsheet(spreadsheetId)
    /**
     * Keeps updateSheet's updateDate stamp and its rule of writing back only a positive id.
     */
    suspend fun saveActiveSheet(sheet: ActiveSpreadSheetModel): Long = updateSheet(sheet)
    /**
     * getTotalNotificationCountOn counts received messages and getCountOn counts replies, both
     * with the same null-to-empty date bounds.
     */
    suspend fun getTotalNotificationCountOn(from: String?, to: String?): Long = countReceivedMessages(from, to)
    suspend fun getCountOn(from: String?, to: String?): Long = countReplyMessages(from, to)
}
