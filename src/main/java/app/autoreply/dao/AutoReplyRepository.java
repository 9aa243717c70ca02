/*
 * Joins raw storage queries to typed operations through one RepositoryDao built around this
 * instance, so the dao's functions and the subclass queries act on the same object. Suspending
 * methods follow the Kotlin calling convention: they return either their value or the
 * coroutine-suspended marker, and in the second case they deliver the value later through the
 * continuation. The observe methods take no continuation and hand back a Flow or LiveData instead.
 * The three initStep methods skip the dao and call the delete queries directly.
 */
package app.autoreply.dao;

import androidx.lifecycle.LiveData;

import com.prilavex.autoreply.models.ActiveSpreadSheetModel;
import com.prilavex.autoreply.models.AppointmentModel;
import com.prilavex.autoreply.models.IapProductModel;
import com.prilavex.autoreply.models.MenuConfigModel;
import com.prilavex.autoreply.models.MenuReplyMessageModel;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.MessageRuleWithSpreadsheetMessageModel;
import com.prilavex.autoreply.models.ReceiveMessageModel;
import com.prilavex.autoreply.models.ReplyMessageModel;
import com.prilavex.autoreply.models.SpreadSheetMessageModel;
import com.prilavex.autoreply.models.TagModel;
import com.prilavex.autoreply.models.WelcomeMessageModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Storage of auto-reply data. The abstract methods are the DAO queries (suspending ones end in a
 * continuation and return a plain Object, so every caller casts the result itself);
 * AutoReplyDaoImpl runs each on its table's DAO. The typed methods below them are the operations
 * the screens, services and workers use: each hands on to the function of the same name in
 * {@link #dao}, which runs one of those queries and answers the model type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AutoReplyRepository {

    // Created in the field initializer, before any subclass constructor code or subclass field has
    // run, so RepositoryDao receives an object that isn't finished yet; calling the abstract
    // queries from its constructor would reach a subclass whose own fields are still unset. It is
    // public and final, so callers can reach it directly but can't replace it.
    public final RepositoryDao dao = new RepositoryDao(this);

    // The raw queries carry no result type: when a query finishes at once, the value comes back as
    // the return value itself instead of through the continuation, so a caller has to tell the
    // suspended marker apart from a real value before casting.
    public abstract Object getMenuReplies(Continuation<? super Object> $completion);
    public abstract Object getWelcomeMessage(long time, String key, String secondKey, Continuation<? super Object> $completion);
    // Takes ArrayList<?> with no element type, so nothing at compile time stops a list of the
    // wrong model from reaching the query; the same holds for every list parameter among these
    // queries.
    public abstract Object insertMessageRules(ArrayList<?> rules, Continuation<? super Unit> $completion);
    public abstract Object getReceivedMessage(String key, String secondKey, Continuation<? super Object> $completion);
    // Writes typed with Unit complete with no value; inserts such as insertTag or
    // insertWelcomeMessage are typed Object, so whoever uses their completion value has to cast
    // it.
    public abstract Object insertMenuConfig(MenuConfigModel model, Continuation<? super Unit> $completion);
    public abstract Object updateTag(TagModel model, Continuation<? super Unit> $completion);
    public abstract Object getTags(Continuation<? super Object> $completion);
    public abstract Object getActiveSpreadSheet(Continuation<? super Object> $completion);
    public abstract Object getReplyMessage(long id, Continuation<? super Object> $completion);
    public abstract Object getSpreadsheetMessages(Continuation<? super Object> $completion);
    public abstract Object updateMessageRules(ArrayList<?> rules, Continuation<? super Unit> $completion);
    public abstract Object getReceivedMessagesByKey(String key, Continuation<? super Object> $completion);
    // Observe methods don't suspend and take no continuation; values arrive through the returned
    // Flow as it emits them.
    public abstract Flow<?> observeByFlag(boolean flag);
    public abstract Object insertMenuReplyMessage(MenuReplyMessageModel model, Continuation<? super Object> $completion);
    public abstract Object getMenuReplyMessage(String key, String secondKey, Continuation<? super Object> $completion);
    // limit and offset page the result; with limit 20 and offset 40, a query that applies them as
    // SQL LIMIT and OFFSET returns rows 41 to 60.
    public abstract Object getReceivedMessagesPage(String key, boolean flag, String secondKey, int limit, int offset, Continuation<? super Object> $completion);
    // The LiveData variants deliver each value to observers on the main thread; the Flow variants
    // deliver in whatever context collects them.
    public abstract LiveData<?> observeReceivedMessages(String key, String secondKey);
    public abstract Object deleteMessageRule(MessageRuleModel model, Continuation<? super Unit> $completion);
    public abstract Object getReplyMessagesByKey(String key, Continuation<? super Object> $completion);
    public abstract Object insertWelcomeMessage(WelcomeMessageModel model, Continuation<? super Object> $completion);
    public abstract Object findReplyMessage(String key, Continuation<? super Object> $completion);
    public abstract Object insertMenuReplies(ArrayList<?> replies, Continuation<? super Object> $completion);
    public abstract Object searchReceivedMessages(String key, int limit, int offset, Continuation<? super Object> $completion);
    public abstract Object insertTags(ArrayList<?> tags, Continuation<? super Unit> $completion);
    public abstract Object findReplyMessageByKeys(String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object insertReceivedMessage(ReceiveMessageModel model, Continuation<? super Object> $completion);
    public abstract Object lookupReceivedMessage(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object getAllMenuReplies(Continuation<? super Object> $completion);
    public abstract Flow<?> observeMenuReplies(String menuId);
    public abstract Flow<?> observeByKey(String key);
    public abstract Object getSpreadsheetMessagesByKey(String key, Continuation<? super Object> $completion);
    public abstract Object getReplyMessagesByKeys(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object insertTag(TagModel model, Continuation<? super Object> $completion);
    public abstract Object findReceivedMessages(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object insertMessageRule(MessageRuleModel model, Continuation<? super Object> $completion);
    public abstract Object getMessageRule(String key, Continuation<? super Object> $completion);
    public abstract Object deleteTag(TagModel model, Continuation<? super Unit> $completion);
    public abstract Object updateActiveSpreadSheet(ActiveSpreadSheetModel model, Continuation<? super Unit> $completion);
    public abstract Object findReceivedMessagesByKey(String key, Continuation<? super Object> $completion);
    public abstract Object getMenuReply(String key, Continuation<? super Object> $completion);
    public abstract Object updateSpreadsheetMessage(int value, String key, Continuation<? super Unit> $completion);
    public abstract Object findReceivedMessageByKeys(String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object getReceivedMessageByTime(String key, String secondKey, long time, Continuation<? super Object> $completion);
    public abstract Object getMessageRulesByValue(int value, Continuation<? super Object> $completion);
    public abstract Object getReplyMessageByKeys(String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object getReplyMessageByTime(long time, String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object getReceivedMessageByKeyAndTime(String key, long time, Continuation<? super Object> $completion);
    public abstract Object getReceivedMessagesByKeyAndTime(String key, long time, Continuation<? super Object> $completion);
    public abstract Object getMessageRules(Continuation<? super Object> $completion);
    public abstract Object insertSpreadsheetMessages(ArrayList<?> messages, Continuation<? super Object> $completion);
    public abstract Object insertActiveSpreadSheet(ActiveSpreadSheetModel model, Continuation<? super Unit> $completion);
    public abstract LiveData<?> observeActiveSpreadSheet();
    public abstract Object deleteMenuReplies(String key, Continuation<? super Unit> $completion);
    public abstract LiveData<?> observeReplyMessages(String key, String secondKey);
    public abstract Flow<?> observeAll();
    public abstract Object getTag(String key, Continuation<? super Object> $completion);
    public abstract Object insertReplyMessage(ReplyMessageModel model, Continuation<? super Unit> $completion);
    public abstract Object updateMenuConfig(MenuConfigModel model, Continuation<? super Object> $completion);
    public abstract Object updateMessageRule(MessageRuleModel model, Continuation<? super Unit> $completion);
    public abstract Object getReplyMessages(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract LiveData<?> observeMessageRules();
    public abstract Object deleteSpreadsheetMessages(String key, Continuation<? super Unit> $completion);
    public abstract Object getReceivedMessagesByKeys(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object getAppointment(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object getReceivedMessagesByValue(int value, Continuation<? super Object> $completion);
    public abstract Object getActiveSpreadSheetByKey(String key, Continuation<? super Object> $completion);
    public abstract Object findReplyMessages(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object getReportByDate(String fromDate, String toDate, ArrayList<?> ruleIds, Continuation<? super Object> $completion);
    public abstract Object findReplyMessageByTime(long time, String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object getReceivedMessageByKeys(String key, String secondKey, String thirdKey, Continuation<? super Object> $completion);
    public abstract Object deleteMessageRules(String key, Continuation<? super Unit> $completion);
    public abstract Object saveActiveSpreadSheet(ActiveSpreadSheetModel model, Continuation<? super Object> $completion);
    public abstract Object getMenuConfigs(Continuation<? super Object> $completion);
    public abstract LiveData<?> observeTags();
    public abstract Object getReportByGroup(int isFromGroup, ArrayList<?> ruleIds, Continuation<? super Object> $completion);
    public abstract Object getReportPage(String fromDate, String toDate, int isFromGroup, int limit, int offset, ArrayList<?> ruleIds, Continuation<? super Object> $completion);
    public abstract Object getReport(ArrayList<?> ruleIds, Continuation<? super Object> $completion);
    public abstract Object insertIapProduct(IapProductModel model, Continuation<? super Unit> $completion);
    public abstract Object deleteMenuReplyMessages(Continuation<? super Unit> $completion);
    public abstract Object getReportByGroupAndDate(int isFromGroup, String fromDate, String toDate, ArrayList<?> ruleIds, Continuation<? super Object> $completion);
    public abstract Object deleteReplyMessages(Continuation<? super Unit> $completion);
    public abstract Object getMenuRepliesByKey(String key, Continuation<? super Object> $completion);
    public abstract Object queryReceivedMessage(String key, String secondKey, Continuation<? super Object> $completion);
    // This is the only raw query taking List<?> rather than ArrayList<?>, so any List
    // implementation can be passed without copying it into an ArrayList.
    public abstract Object deleteSpreadsheetMessagesBySpreadsheetIds(List<?> spreadsheetIds, Continuation<? super Unit> $completion);
    public abstract Object getReceivedMessagesByValueAndKeys(int value, String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object getAppointmentsByKey(String key, Continuation<? super Object> $completion);
    public abstract Object loadReceivedMessages(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract Object insertAppointment(AppointmentModel model, Continuation<? super Object> $completion);
    public abstract Object getAllMessageRules(Continuation<? super Object> $completion);
    public abstract Object deleteReceivedMessages(Continuation<? super Unit> $completion);
    public abstract Object findReceivedMessageByTime(String key, String secondKey, long time, Continuation<? super Object> $completion);
    public abstract Object queryReceivedMessages(String key, String secondKey, Continuation<? super Object> $completion);
    public abstract LiveData<?> observeIapProducts();
    public abstract Object deleteMenuConfigs(Continuation<? super Unit> $completion);
    public abstract Object insertMenuReply(MenuReplyModel model, Continuation<? super Unit> $completion);
    public abstract Object getMenuReplyByKey(String key, Continuation<? super Object> $completion);

    // ---- typed operations ----

    public Object getAutoReplyRules(Continuation<? super List<MessageRuleModel>> $completion) {
        // The cast to raw Continuation drops the List<MessageRuleModel> result type so the
        // continuation fits the dao function. Nothing checks the element type, so the dao has to
        // resume it with that list or the caller's later use fails with ClassCastException. The
        // same cast recurs in every typed method below.
        return dao.getAutoReplyRules((Continuation) $completion);
    }

    // Answers rules paired with their spreadsheet messages, not bare MessageRuleModel rows as
    // getAutoReplyRules does.
    public Object getActiveRules(Continuation<? super List<MessageRuleWithSpreadsheetMessageModel>> $completion) {
        return dao.getActiveRules((Continuation) $completion);
    }

    // Same result type as getActiveRules, with the app id passed through unchanged.
    public Object findRulesByKey(String appId, Continuation<? super List<MessageRuleWithSpreadsheetMessageModel>> $completion) {
        return dao.findRulesByKey(appId, (Continuation) $completion);
    }

    // Looks up by a String id; the continuation gets one MessageRuleModel rather than a list.
    public Object findMessageRule(String id, Continuation<? super MessageRuleModel> $completion) {
        return dao.findMessageRule(id, (Continuation) $completion);
    }

    // The continuation receives a Long, unlike updateRule, which completes with Unit.
    public Object insertRule(MessageRuleModel rule, Continuation<? super Long> $completion) {
        return dao.insertRule(rule, (Continuation) $completion);
    }

    public Object updateRule(MessageRuleModel rule, Continuation<? super Unit> $completion) {
        return dao.updateRule(rule, (Continuation) $completion);
    }

    // filterRules and saveRules both take a whole list and complete with Unit, so neither reports
    // how many rows it touched.
    public Object filterRules(List<MessageRuleModel> rules, Continuation<? super Unit> $completion) {
        return dao.filterRules(rules, (Continuation) $completion);
    }

    public Object saveRules(List<MessageRuleModel> rules, Continuation<? super Unit> $completion) {
        return dao.saveRules(rules, (Continuation) $completion);
    }

    // Answers a List<TagModel>; saveTag and saveAutoReplies write the same model type.
    public Object getActiveTags(Continuation<? super List<TagModel>> $completion) {
        return dao.getActiveTags((Continuation) $completion);
    }

    // This single write reports a Long, while the list form saveAutoReplies completes with Unit.
    public Object saveTag(TagModel tag, Continuation<? super Long> $completion) {
        return dao.saveTag(tag, (Continuation) $completion);
    }

    public Object saveAutoReplies(List<TagModel> tags, Continuation<? super Unit> $completion) {
        return dao.saveAutoReplies(tags, (Continuation) $completion);
    }

    // Stores one received message and reports a Long.
    public Object saveReceivedMessage(ReceiveMessageModel message, Continuation<? super Long> $completion) {
        return dao.saveReceivedMessage(message, (Continuation) $completion);
    }

    // countReceived and countReplies take the same chat, group flag and since string, and both
    // report a Long, so their results have the same type and can be compared directly.
    public Object countReceived(String chat, boolean isGroup, String since, Continuation<? super Long> $completion) {
        return dao.countReceived(chat, isGroup, since, (Continuation) $completion);
    }

    public Object countReplies(String chat, boolean isGroup, String since, Continuation<? super Long> $completion) {
        return dao.countReplies(chat, isGroup, since, (Continuation) $completion);
    }

    // Rule-level counts report an Integer, not the Long of countReceived; the next method adds the
    // chat, package name, group flag and since string to the rule id.
    public Object countRuleReplies(long ruleId, Continuation<? super Integer> $completion) {
        return dao.countRuleReplies(ruleId, (Continuation) $completion);
    }

    public Object countRuleRepliesToChat(long ruleId, String chat, String packageName, boolean isGroup, String since, Continuation<? super Integer> $completion) {
        return dao.countRuleRepliesToChat(ruleId, chat, packageName, isGroup, since, (Continuation) $completion);
    }

    // Looks up by rule id plus conversation name and package name; the continuation gets one
    // WelcomeMessageModel.
    public Object findWelcomeMessage(long ruleId, String converName, String packageName, Continuation<? super WelcomeMessageModel> $completion) {
        return dao.findWelcomeMessage(ruleId, converName, packageName, (Continuation) $completion);
    }

    // getRootMenuReplies and getActiveRootMenuReplies take no arguments and each answers a list;
    // getSubMenuReplies takes a parent id instead.
    public Object getRootMenuReplies(Continuation<? super List<MenuReplyModel>> $completion) {
        return dao.getRootMenuReplies((Continuation) $completion);
    }

    public Object getActiveRootMenuReplies(Continuation<? super List<MenuReplyModel>> $completion) {
        return dao.getActiveRootMenuReplies((Continuation) $completion);
    }

    // Single menu reply by String id.
    public Object findMenuReply(String id, Continuation<? super MenuReplyModel> $completion) {
        return dao.findMenuReply(id, (Continuation) $completion);
    }

    public Object getSubMenuReplies(String parentId, Continuation<? super List<MenuReplyModel>> $completion) {
        return dao.getSubMenuReplies(parentId, (Continuation) $completion);
    }

    // Takes no arguments and answers List<MenuReplyModel>, unlike loadMessagesPage, which takes a
    // row count and a spreadsheet id and completes with Unit.
    public Object loadMessages(Continuation<? super List<MenuReplyModel>> $completion) {
        return dao.loadMessages((Continuation) $completion);
    }

    // saveMessages writes a list of menu replies and saveMenuReply writes one; both complete with
    // Unit.
    public Object saveMessages(List<MenuReplyModel> replies, Continuation<? super Unit> $completion) {
        return dao.saveMessages(replies, (Continuation) $completion);
    }

    public Object saveMenuReply(MenuReplyModel reply, Continuation<? super Unit> $completion) {
        return dao.saveMenuReply(reply, (Continuation) $completion);
    }

    // Reads one MenuConfigModel, while observeMenuConfigs below streams them as a list.
    public Object loadMenu(Continuation<? super MenuConfigModel> $completion) {
        return dao.loadMenu((Continuation) $completion);
    }

    public Object deleteMenu(MenuConfigModel menu, Continuation<? super Unit> $completion) {
        return dao.saveMenuConfig(menu, (Continuation) $completion);
    }

    public Object nextMenuId(Continuation<? super Unit> $completion) {
        return dao.nextMenuId((Continuation) $completion);
    }

    // Keyed by conversation name and package name; answers one MenuReplyMessageModel.
    public Object findLatestMenuReplyMessage(String converName, String packageName, Continuation<? super MenuReplyMessageModel> $completion) {
        return dao.findLatestMenuReplyMessage(converName, packageName, (Continuation) $completion);
    }

    // Finds one appointment for a conversation on a date string; maxAppointmentNumber answers an
    // Integer for a date given the same way.
    public Object findAppointment(String converName, String date, Continuation<? super AppointmentModel> $completion) {
        return dao.findAppointment(converName, date, (Continuation) $completion);
    }

    public Object maxAppointmentNumber(String date, Continuation<? super Integer> $completion) {
        return dao.maxAppointmentNumber(date, (Continuation) $completion);
    }

    // Looks up one ActiveSpreadSheetModel by spreadsheet id.
    public Object getSpreadsheet(String spreadsheetId, Continuation<? super ActiveSpreadSheetModel> $completion) {
        return dao.getSpreadsheet(spreadsheetId, (Continuation) $completion);
    }

    // syncSheetRule and checkSheet pass the whole sheet model, while validateSpreadsheetId and
    // clearSheetRules pass only its id; all four complete with Unit.
    public Object syncSheetRule(ActiveSpreadSheetModel sheet, Continuation<? super Unit> $completion) {
        return dao.syncSheetRule(sheet, (Continuation) $completion);
    }

    public Object checkSheet(ActiveSpreadSheetModel sheet, Continuation<? super Unit> $completion) {
        return dao.checkSheet(sheet, (Continuation) $completion);
    }

    public Object validateSpreadsheetId(String spreadsheetId, Continuation<? super Unit> $completion) {
        return dao.validateSpreadsheetId(spreadsheetId, (Continuation) $completion);
    }

    public Object clearSheetRules(String spreadsheetId, Continuation<? super Unit> $completion) {
        return dao.clearSheetRules(spreadsheetId, (Continuation) $completion);
    }

    // The row count comes first and the spreadsheet id second.
    public Object loadMessagesPage(int rowCount, String spreadsheetId, Continuation<? super Unit> $completion) {
        return dao.loadMessagesPage(rowCount, spreadsheetId, (Continuation) $completion);
    }

    // Takes a List<SpreadSheetMessageModel>, while the raw insertSpreadsheetMessages takes an
    // untyped ArrayList.
    public Object saveSpreadsheetMessages(List<SpreadSheetMessageModel> messages, Continuation<? super Unit> $completion) {
        return dao.saveSpreadsheetMessages(messages, (Continuation) $completion);
    }

    // Takes several spreadsheet ids at once, as a List<String>.
    public Object clearMessagesFor(List<String> spreadsheetIds, Continuation<? super Unit> $completion) {
        return dao.clearMessagesFor(spreadsheetIds, (Continuation) $completion);
    }

    // ---- clearing the message history (received messages, replies, menu conversations) ----

    public Object initStep1(Continuation<? super Unit> $completion) {
        // Calls the delete query directly, with no dao in between and no cast, because the
        // continuation is already typed Unit.
        return deleteMenuReplyMessages($completion);
    }

    // Each step is its own suspending call, so one step finishing says nothing about the other
    // two; clearing all three kinds of history means running all three steps.
    public Object initStep2(Continuation<? super Unit> $completion) {
        return deleteReplyMessages($completion);
    }

    public Object initStep3(Continuation<? super Unit> $completion) {
        return deleteReceivedMessages($completion);
    }

    // ---- observed lists ----

    /** The stored menu configurations (the latest one, or none). */
    public Flow<List<MenuConfigModel>> observeMenuConfigs() {
        // Not suspending: the Flow is returned at once and carries the list each time it emits.
        return dao.observeMenuConfigs();
    }
}
