package app.autoreply.dao;

import app.autoreply.jobs.CheckSheetCoroutine;
import app.autoreply.jobs.CollectContinuation;
import app.autoreply.jobs.CollectItemsCoroutine;
import app.autoreply.jobs.DeleteMenuCoroutine;
import app.autoreply.jobs.FilterRulesCoroutine;
import app.autoreply.jobs.ImportBackupCoroutine;
import app.autoreply.jobs.InitSequenceCoroutine;
import app.autoreply.jobs.RestoreContinuation;
import app.autoreply.jobs.ReportPageCoroutine;
import app.autoreply.jobs.SaveMenuReplyCoroutine;
import app.autoreply.jobs.SearchPageCoroutine;
import app.autoreply.jobs.SpreadsheetLookupCoroutine;
import app.autoreply.jobs.UpdateCountCoroutine;
import app.autoreply.jobs.WelcomeMessageCoroutine;

import androidx.lifecycle.F_2;

import app.cloud.PageContinuation;
import app.coroutine.CoroutineContinuation;
import app.coroutine.SuspendTask;
import app.reply.ActionContinuation;
import app.reply.MenuContinuation;
import app.reply.MessageContinuation;
import app.reply.TimeContinuation;
import app.reply.notification.MenuReplyContinuation;
import app.reply.notification.ReplyContinuation;

import com.prilavex.autoreply.models.ActiveSpreadSheetModel;
import com.prilavex.autoreply.models.AppointmentModel;
import com.prilavex.autoreply.models.IapProductModel;
import com.prilavex.autoreply.models.MenuConfigModel;
import com.prilavex.autoreply.models.MenuReplyMessageModel;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.ReceiveMessageModel;
import com.prilavex.autoreply.models.ReplyMessageModel;
import com.prilavex.autoreply.models.TagModel;
import com.prilavex.autoreply.models.WelcomeMessageModel;

import java.util.ArrayList;
import java.util.List;

import app.stream.DataStream;

/**
 * Storage contract for auto-reply data. Each method that ends in a continuation argument returns a
 * plain Object, so every caller has to cast the result itself. The continuation parameter types
 * differ from method to method and cannot be swapped for one another.
 */
public interface AutoReplyRepository {

    Object loadAllTags(ReplyContinuation replyContinuation);

    Object updateScheduledReply(long id, String text, String time, TimeContinuation timeContinuation);

    /**
     * The raw ArrayList is not type-checked. Callers must pass elements of the model type the
     * implementation expects, and the same applies to every other ArrayList parameter here.
     */
    Object insertMessageRules(ArrayList rules, ImportBackupCoroutine importBackupCoroutine);

    Object findReplyByKeyword(String keyword, String value, CoroutineContinuation coroutineContinuation);

    Object saveMenuConfig(MenuConfigModel menuConfigModel, DeleteMenuCoroutine deleteMenuCoroutine);

    Object saveTag(TagModel tagModel, CoroutineContinuation coroutineContinuation);

    Object getActiveSheet(CoroutineContinuation coroutineContinuation);

    Object deleteAllTags(CoroutineContinuation coroutineContinuation);

    Object deleteMessageRule(long id, TimeContinuation timeContinuation);

    Object getAllIapProducts(RestoreContinuation restoreContinuation);

    Object insertTags(ArrayList tags, FilterRulesCoroutine filterRulesCoroutine);

    Object findTagByName(String name, CoroutineContinuation coroutineContinuation);

    /**
     * Takes the flag as an argument and returns a stream straight away, with no continuation.
     */
    DataStream observeAutoReplyEnabled(boolean enabled);

    Object saveMenuReplyMessage(MenuReplyMessageModel menuReplyMessageModel, MenuReplyContinuation menuReplyContinuation);

    Object updateSpreadsheetId(String spreadsheetId, String value, ReplyContinuation replyContinuation);

    /**
     * start and count are both ints, so passing them in the wrong order still compiles.
     */
    Object saveMessageHistory(String key, boolean flag, String value, int start, int count, SearchPageCoroutine searchPageCoroutine);

    F_2 observeMessageByTag(String tag, String key);

    Object saveMessageRule(MessageRuleModel messageRuleModel, CoroutineContinuation coroutineContinuation);

    Object deleteTagByName(String name, ActionContinuation actionContinuation);

    Object saveWelcomeMessage(WelcomeMessageModel welcomeMessageModel, TimeContinuation timeContinuation);

    Object deleteReplyByKey(String key, ActionContinuation actionContinuation);

    Object insertReceivedMessages(ArrayList messages, SuspendTask suspendTask);

    /**
     * count and total are both ints, and only their position tells them apart.
     */
    Object updateMessageCount(String key, int count, int total, UpdateCountCoroutine updateCountCoroutine);

    Object insertAppointments(ArrayList appointments, ImportBackupCoroutine importBackupCoroutine);

    /**
     * key, field and value are all Strings, so a swapped argument compiles without error. The same
     * holds for the other key, field, value methods below.
     */
    Object updateMessageRule(String key, String field, String value, ActionContinuation actionContinuation);

    Object saveReceivedMessage(ReceiveMessageModel receiveMessageModel, CoroutineContinuation coroutineContinuation);

    Object deleteByPhone(String phone, String key, MessageContinuation messageContinuation);

    Object getAllAppointments(RestoreContinuation restoreContinuation);

    DataStream observeTag(String tag);

    DataStream observeMessage(String key);

    Object getReplyByPhone(String phone, CoroutineContinuation coroutineContinuation);

    Object updateAppointmentStatus(String key, String status, CoroutineContinuation coroutineContinuation);

    Object updateTag(TagModel tagModel, CoroutineContinuation coroutineContinuation);

    Object getMessageRuleByTag(String tag, String key, CoroutineContinuation coroutineContinuation);

    Object updateMessageRuleDetails(MessageRuleModel messageRuleModel, CoroutineContinuation coroutineContinuation);

    Object getMenuReply(String key, CoroutineContinuation coroutineContinuation);

    Object removeTag(TagModel tagModel, CoroutineContinuation coroutineContinuation);

    Object saveActiveSpreadSheet(ActiveSpreadSheetModel activeSpreadSheetModel, CoroutineContinuation coroutineContinuation);

    Object getTagByLabel(String label, CoroutineContinuation coroutineContinuation);

    Object getSpreadsheetRows(String spreadsheetId, ReplyContinuation replyContinuation);

    Object loadMessagesPage(int page, String key, PageContinuation pageContinuation);

    Object updateReplyText(String key, String field, String text, ActionContinuation actionContinuation);

    Object updateAppointmentReminder(String key, String value, long time, CoroutineContinuation coroutineContinuation);

    Object getMenuConfig(int id, MenuContinuation menuContinuation);

    Object insertAutoReply(String key, String field, String value, ActionContinuation actionContinuation);

    /**
     * id comes first as a long, followed by three Strings in key, field, value order.
     */
    Object updateWelcomeMessage(long id, String key, String field, String value, MessageContinuation messageContinuation);

    Object deleteAppointment(String key, long time, CoroutineContinuation coroutineContinuation);

    Object getMenuReplyById(String key, long id, MenuContinuation menuContinuation);

    /**
     * Takes no key or id, only the continuation.
     */
    Object deleteMenuConfig(MenuContinuation menuContinuation);

    Object insertMenuReplies(ArrayList replies, CoroutineContinuation coroutineContinuation);

    Object syncSpreadsheet(ActiveSpreadSheetModel activeSpreadSheetModel, CheckSheetCoroutine checkSheetCoroutine);

    F_2 observeActiveSpreadsheet();

    Object findSpreadsheet(String spreadsheetId, SpreadsheetLookupCoroutine spreadsheetLookupCoroutine);

    F_2 observeAppointments(String key, String value);

    DataStream observeAllTags();

    Object getMenuConfigByName(String name, CoroutineContinuation coroutineContinuation);

    Object saveReplyMessage(ReplyMessageModel replyMessageModel, CoroutineContinuation coroutineContinuation);

    Object updateMenuConfig(MenuConfigModel menuConfigModel, SuspendTask suspendTask);

    Object getMessageRule(MessageRuleModel messageRuleModel, CoroutineContinuation coroutineContinuation);

    Object getReplyByTag(String tag, String key, CoroutineContinuation coroutineContinuation);

    F_2 observeMessageRules();

    Object getSpreadsheetById(String spreadsheetId, CheckSheetCoroutine checkSheetCoroutine);

    Object deleteTagReply(String tag, String key, CoroutineContinuation coroutineContinuation);

    Object deleteAppointmentByName(String name, String key, ActionContinuation actionContinuation);

    Object deleteReplyById(int id, CoroutineContinuation coroutineContinuation);

    Object getReceivedMessage(String key, CoroutineContinuation coroutineContinuation);

    Object getAppointmentByPhone(String phone, String key, CoroutineContinuation coroutineContinuation);

    Object updateMenuReplies(String key, String value, ArrayList replies, CollectItemsCoroutine collectItemsCoroutine);

    Object updateAppointment(long id, String key, String field, String value, MessageContinuation messageContinuation);

    Object updateMenuConfigName(String key, String field, String value, ActionContinuation actionContinuation);

    Object getSpreadsheetData(String spreadsheetId, CheckSheetCoroutine checkSheetCoroutine);

    Object updateSpreadsheet(ActiveSpreadSheetModel activeSpreadSheetModel, SuspendTask suspendTask);

    Object getAllReceivedMessages(CoroutineContinuation coroutineContinuation);

    F_2 observeReceivedMessages();

    Object saveMenuReplyBatch(int id, ArrayList replies, CoroutineContinuation coroutineContinuation);

    /**
     * count, start and end are three ints in a row, so nothing in the types enforces their order.
     */
    Object updateMessageCounts(String key, String value, int count, int start, int end, ArrayList items, ReportPageCoroutine reportPageCoroutine);

    Object insertIapProducts(ArrayList products, CollectItemsCoroutine collectItemsCoroutine);

    Object saveIapProduct(IapProductModel iapProductModel, CollectContinuation collectContinuation);

    Object loadAllSpreadsheets(InitSequenceCoroutine initSequenceCoroutine);

    /**
     * The int id comes before two Strings and the list, which is a different order from
     * saveMenuReplyBatch.
     */
    Object saveMenuReplyMessages(int id, String key, String value, ArrayList messages, CoroutineContinuation coroutineContinuation);

    Object clearAllTags(InitSequenceCoroutine initSequenceCoroutine);

    Object getWelcomeMessage(String key, WelcomeMessageCoroutine welcomeMessageCoroutine);

    Object getAppointmentTime(String key, String value, CoroutineContinuation coroutineContinuation);

    /**
     * Accepts any List, unlike insertTags, which requires an ArrayList.
     */
    Object insertAllTags(List tags, ImportBackupCoroutine importBackupCoroutine);

    Object getMessageRulesPage(int page, String key, String value, CoroutineContinuation coroutineContinuation);

    Object deleteMenuConfigByName(String name, ActionContinuation actionContinuation);

    Object getMenuRepliesByTag(String tag, String key, MessageContinuation messageContinuation);

    Object saveAppointment(AppointmentModel appointmentModel, ActionContinuation actionContinuation);

    Object getAllMenuConfigs(CoroutineContinuation coroutineContinuation);

    Object clearReceivedMessages(InitSequenceCoroutine initSequenceCoroutine);

    Object getAppointmentsByDate(String key, String value, long date, CoroutineContinuation coroutineContinuation);

    Object getReceivedByPhone(String phone, String key, CoroutineContinuation coroutineContinuation);

    F_2 observeMenuConfigs();

    Object getAllActiveSpreadSheets(ImportBackupCoroutine importBackupCoroutine);

    Object saveMenuReply(MenuReplyModel menuReplyModel, SaveMenuReplyCoroutine saveMenuReplyCoroutine);

    Object getMessageByKeyword(String keyword, ReplyContinuation replyContinuation);
}
