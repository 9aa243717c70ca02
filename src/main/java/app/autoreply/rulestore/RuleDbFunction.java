/*
 * Reads and trims the stored auto-reply rules as callbacks that are run against a Database passed
 * in at call time. The selector given to the constructor picks the work. With 0, the callback
 * loads the active rules for one app type and pairs each rule with its spreadsheet messages, using
 * two passes over one prepared statement: the first gathers spreadsheet ids, then the DAO loads
 * their messages, then the second builds the models. With any other selector, it deletes a
 * spreadsheet's message rows above a row id. Every statement is closed in a finally block, and any
 * failure is rethrown unchanged.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.MessageRuleWithSpreadsheetMessageModel;
import kotlin.jvm.functions.Function1;
import app.storage.Database;
import app.storage.SqlStatement;
import app.autoreply.dao.DataConverters;
import kotlin.Unit;
import dbutil.CursorUtil;
import collection.GroupedMap;

import java.util.ArrayList;
import java.util.List;

/**
 * A Kotlin Function1 whose invoke argument must be the Database to run on; payload and value carry
 * the inputs, and their meaning depends on branch.
 */
public final class RuleDbFunction implements Function1 {
    /**
     * 0 selects the rule query; every other value, not just 1, selects the delete.
     */
    public final int branch;
    /**
     * For branch 0 this must be a MessageRuleDao and for the delete branch a String spreadsheet id
     * or null; a mismatched type fails with ClassCastException when invoke runs.
     */
    public final Object payload;
    /**
     * The app type filter for branch 0, or the highest row id to keep for the delete branch.
     */
    public final int value;

    /**
     * Parameter order differs from field order: owner becomes payload, flags becomes value and
     * selector becomes branch.
     */
    public RuleDbFunction(Object owner, int flags, int selector) {
        this.branch = selector;
        this.payload = owner;
        this.value = flags;
    }

    /**
     * Returns a List of MessageRuleWithSpreadsheetMessageModel for branch 0 and Unit for the
     * delete; a wrong receiver type or a database error leaves through the catch below.
     */
    @Override public final Object invoke(Object receiver) {
        try {
            switch(this.branch) {
                case 0: {
                    MessageRuleDao dao = (MessageRuleDao) this.payload;
                    int waAppTypeFilter = this.value;
                    Database db = (Database) receiver;
                    // The instance converters are needed only for the two date columns; the JSON
                    // columns use static DataConverters methods.
                    DataConverters converters = (DataConverters) dao.dataConverters;
                    // Only active rules of the requested app type are read, highest position
                    // first; the second loop appends in row order, so rules with positions 5, 3
                    // and 9 come back as 9, 5, 3.
                    SqlStatement stmt = db.prepare("SELECT * FROM replyrule where waAppType = ? and isActive = 1 order by position desc");
                    try {
                        // Bound once before both passes; the reset below rewinds the rows that the
                        // same statement reads again.
                        stmt.bindLong(1, waAppTypeFilter);

                        // Indices are looked up by name once, before any row is read, so the
                        // second loop reads each field by index and does not depend on the table's
                        // column order.
                        int c_ruleLabel = CursorUtil.getColumnIndex(stmt, "ruleLabel");
                        int c_waAppType = CursorUtil.getColumnIndex(stmt, "waAppType");
                        int c_isActive = CursorUtil.getColumnIndex(stmt, "isActive");
                        int c_receivedMessagePattern = CursorUtil.getColumnIndex(stmt, "receivedMessagePattern");
                        int c_receivedMessagePatterns = CursorUtil.getColumnIndex(stmt, "receivedMessagePatterns");
                        int c_replyOption = CursorUtil.getColumnIndex(stmt, "replyOption");
                        int c_similarityThreshold = CursorUtil.getColumnIndex(stmt, "similarityThreshhold");
                        int c_replyMessages = CursorUtil.getColumnIndex(stmt, "replyMessages");
                        int c_textStyle = CursorUtil.getColumnIndex(stmt, "textStyle");
                        int c_replyType = CursorUtil.getColumnIndex(stmt, "replyType");
                        int c_minDelayInSecond = CursorUtil.getColumnIndex(stmt, "minDelayInSecond");
                        int c_delayInSecond = CursorUtil.getColumnIndex(stmt, "delayInSecond");
                        int c_replyTo = CursorUtil.getColumnIndex(stmt, "replyTo");
                        int c_specificCompareType = CursorUtil.getColumnIndex(stmt, "specificContactsOrGroupsCompareType");
                        int c_specificContacts = CursorUtil.getColumnIndex(stmt, "specificContactsOrGroups");
                        int c_ignoreCompareType = CursorUtil.getColumnIndex(stmt, "ignoreContactsOrGroupsCompareType");
                        int c_ignoreContacts = CursorUtil.getColumnIndex(stmt, "ignoreContactsOrGroups");
                        int c_isSpecificTime = CursorUtil.getColumnIndex(stmt, "isSpecificTime");
                        int c_days = CursorUtil.getColumnIndex(stmt, "days");
                        int c_dayStartTimes = CursorUtil.getColumnIndex(stmt, "dayStartTime");
                        int c_dayEndTimes = CursorUtil.getColumnIndex(stmt, "dayEndTime");
                        int c_repeatReply = CursorUtil.getColumnIndex(stmt, "repeatReply");
                        int c_imagePath = CursorUtil.getColumnIndex(stmt, "imagePath");
                        int c_dfEnabled = CursorUtil.getColumnIndex(stmt, "isDfEnable");
                        int c_dfWithTitle = CursorUtil.getColumnIndex(stmt, "isDfWithTitle");
                        int c_dfLanguage = CursorUtil.getColumnIndex(stmt, "dfLanguage");
                        int c_dfCredential = CursorUtil.getColumnIndex(stmt, "dfCredential");
                        int c_webServerEnabled = CursorUtil.getColumnIndex(stmt, "isWebServerEnable");
                        int c_replyOnly = CursorUtil.getColumnIndex(stmt, "isReplyOnly");
                        int c_onScreenOff = CursorUtil.getColumnIndex(stmt, "onScreenOff");
                        int c_onCharging = CursorUtil.getColumnIndex(stmt, "onCharging");
                        int c_onSilent = CursorUtil.getColumnIndex(stmt, "onSilent");
                        int c_onVibrate = CursorUtil.getColumnIndex(stmt, "onVibrate");
                        int c_onRinging = CursorUtil.getColumnIndex(stmt, "onRinging");
                        int c_onDoNotDisturb = CursorUtil.getColumnIndex(stmt, "onDoNotDisturb");
                        int c_webServerUrl = CursorUtil.getColumnIndex(stmt, "webServerUrl");
                        int c_webServerHeaderKeys = CursorUtil.getColumnIndex(stmt, "webServerHeaderKey");
                        int c_webServerHeaderValues = CursorUtil.getColumnIndex(stmt, "webServerHeaderValue");
                        int c_pauseRuleType = CursorUtil.getColumnIndex(stmt, "pauseRuleType");
                        int c_pauseRuleTime = CursorUtil.getColumnIndex(stmt, "pauseRuleTime");
                        int c_maxReply = CursorUtil.getColumnIndex(stmt, "maxReply");
                        int c_position = CursorUtil.getColumnIndex(stmt, "position");
                        int c_gptEnabled = CursorUtil.getColumnIndex(stmt, "isGptEnable");
                        int c_gptApiKey = CursorUtil.getColumnIndex(stmt, "gptApiKey");
                        int c_gptModel = CursorUtil.getColumnIndex(stmt, "gptModel");
                        int c_gptTemperature = CursorUtil.getColumnIndex(stmt, "gptTemperature");
                        int c_gptTopP = CursorUtil.getColumnIndex(stmt, "gptTopP");
                        int c_gptN = CursorUtil.getColumnIndex(stmt, "gptN");
                        int c_gptStop = CursorUtil.getColumnIndex(stmt, "gptStop");
                        int c_gptMaxTokens = CursorUtil.getColumnIndex(stmt, "gptMaxTokens");
                        int c_gptPresencePenalty = CursorUtil.getColumnIndex(stmt, "gptPresencePenalty");
                        int c_gptFrequencyPenalty = CursorUtil.getColumnIndex(stmt, "gptFrequencyPenalty");
                        int c_gptErrorReply = CursorUtil.getColumnIndex(stmt, "gptErrorReply");
                        int c_geminiEnabled = CursorUtil.getColumnIndex(stmt, "isGeminiEnable");
                        int c_geminiApiKey = CursorUtil.getColumnIndex(stmt, "geminiApiKey");
                        int c_geminiModel = CursorUtil.getColumnIndex(stmt, "geminiModel");
                        int c_geminiMaxTokens = CursorUtil.getColumnIndex(stmt, "geminiMaxTokens");
                        int c_geminiTemperature = CursorUtil.getColumnIndex(stmt, "geminiTemperature");
                        int c_geminiTopP = CursorUtil.getColumnIndex(stmt, "geminiTopP");
                        int c_geminiTopK = CursorUtil.getColumnIndex(stmt, "geminiTopK");
                        int c_geminiErrorReply = CursorUtil.getColumnIndex(stmt, "geminiErrorReply");
                        int c_geminiPolicyViolationReply = CursorUtil.getColumnIndex(stmt, "geminiPolicyViolationReply");
                        int c_prompt = CursorUtil.getColumnIndex(stmt, "prompt");
                        int c_spreadsheetEnabled = CursorUtil.getColumnIndex(stmt, "isSpreadsheetEnable");
                        int c_spreadsheetId = CursorUtil.getColumnIndex(stmt, "spreadsheetId");
                        int c_id = CursorUtil.getColumnIndex(stmt, "id");
                        int c_createDate = CursorUtil.getColumnIndex(stmt, "createDate");
                        int c_updateDate = CursorUtil.getColumnIndex(stmt, "updateDate");

                        // First pass: collect the spreadsheet ids so their messages can be loaded together.
                        GroupedMap spreadSheetMap = new GroupedMap(0);
                        // Rows without a spreadsheet id add nothing here; those with one add a
                        // single key, even when several rules share it.
                        while (stmt.step()) {
                            String spreadsheetKey = stmt.isNull(c_spreadsheetId) ? null : stmt.getText(c_spreadsheetId);
                            if (spreadsheetKey != null) {
                                if (!spreadSheetMap.containsKey(spreadsheetKey)) {
                                    spreadSheetMap.put(spreadsheetKey, new ArrayList<>());
                                }
                            }
                        }
                        // Rewinds the statement so the second loop reads the same rows again from
                        // the first one.
                        stmt.reset();
                        // Runs after every distinct spreadsheet id is a key and before any rule is
                        // built, so the messages for all rules are requested in one call.
                        dao.loadSpreadsheetMessages(db, spreadSheetMap);

                        // Stays empty when no active rule matches the app type, and is returned as
                        // an empty list.
                        List<MessageRuleWithSpreadsheetMessageModel> results = new ArrayList<>();
                        while (stmt.step()) {
                            MessageRuleModel rule = new MessageRuleModel();
                            rule.setRuleLabel(stmt.isNull(c_ruleLabel) ? null : stmt.getText(c_ruleLabel));
                            // Integer columns are read as long and narrowed, so a stored value
                            // above int range wraps; for example 4294967297 becomes 1.
                            rule.setWaAppType((int) stmt.getLong(c_waAppType));
                            // Flags are stored as integers and any nonzero value, not only 1,
                            // reads as true.
                            rule.setActive(((int) stmt.getLong(c_isActive)) != 0);
                            rule.setReceivedPattern(stmt.isNull(c_receivedMessagePattern) ? null : stmt.getText(c_receivedMessagePattern));
                            // Several columns hold JSON text; a null column passes null to the
                            // converter rather than being skipped.
                            rule.setReceivedPatterns(DataConverters.fromJsonList(stmt.isNull(c_receivedMessagePatterns) ? null : stmt.getText(c_receivedMessagePatterns)));
                            rule.setReplyOption((int) stmt.getLong(c_replyOption));
                            rule.setSimilarityThreshold((int) stmt.getLong(c_similarityThreshold));
                            rule.setReplyMessages(DataConverters.fromJsonList(stmt.isNull(c_replyMessages) ? null : stmt.getText(c_replyMessages)));
                            rule.setTextStyle((int) stmt.getLong(c_textStyle));
                            rule.setReplyType((int) stmt.getLong(c_replyType));
                            rule.setMinDelayInSecond((int) stmt.getLong(c_minDelayInSecond));
                            rule.setDelayInSecond((int) stmt.getLong(c_delayInSecond));
                            rule.setReplyTo((int) stmt.getLong(c_replyTo));
                            rule.setSpecificCompareType((int) stmt.getLong(c_specificCompareType));
                            rule.setSpecificContacts(stmt.isNull(c_specificContacts) ? null : stmt.getText(c_specificContacts));
                            rule.setIgnoreCompareType((int) stmt.getLong(c_ignoreCompareType));
                            rule.setIgnoreContacts(stmt.isNull(c_ignoreContacts) ? null : stmt.getText(c_ignoreContacts));
                            rule.setSpecificTime(((int) stmt.getLong(c_isSpecificTime)) != 0);
                            // The days column goes through the boolean-list converter, unlike the
                            // string-list columns around it.
                            rule.setDays(DataConverters.fromJsonBooleans(stmt.isNull(c_days) ? null : stmt.getText(c_days)));
                            rule.setDayStartTimes(DataConverters.fromJsonList(stmt.isNull(c_dayStartTimes) ? null : stmt.getText(c_dayStartTimes)));
                            rule.setDayEndTimes(DataConverters.fromJsonList(stmt.isNull(c_dayEndTimes) ? null : stmt.getText(c_dayEndTimes)));
                            rule.setRepeatReply((int) stmt.getLong(c_repeatReply));
                            rule.setImagePath(stmt.isNull(c_imagePath) ? null : stmt.getText(c_imagePath));
                            rule.setDfEnabled(((int) stmt.getLong(c_dfEnabled)) != 0);
                            rule.setDfWithTitle(((int) stmt.getLong(c_dfWithTitle)) != 0);
                            rule.setDfLanguage(stmt.isNull(c_dfLanguage) ? null : stmt.getText(c_dfLanguage));
                            rule.setDfCredential(stmt.isNull(c_dfCredential) ? null : stmt.getText(c_dfCredential));
                            rule.setWebServerEnabled(((int) stmt.getLong(c_webServerEnabled)) != 0);
                            rule.setReplyOnly(((int) stmt.getLong(c_replyOnly)) != 0);
                            rule.setOnScreenOff(((int) stmt.getLong(c_onScreenOff)) != 0);
                            rule.setOnCharging(((int) stmt.getLong(c_onCharging)) != 0);
                            rule.setOnSilent(((int) stmt.getLong(c_onSilent)) != 0);
                            rule.setOnVibrate(((int) stmt.getLong(c_onVibrate)) != 0);
                            rule.setOnRinging(((int) stmt.getLong(c_onRinging)) != 0);
                            rule.setOnDoNotDisturb(((int) stmt.getLong(c_onDoNotDisturb)) != 0);
                            rule.setWebServerUrl(stmt.isNull(c_webServerUrl) ? null : stmt.getText(c_webServerUrl));
                            rule.setWebServerHeaderKeys(DataConverters.fromJsonList(stmt.isNull(c_webServerHeaderKeys) ? null : stmt.getText(c_webServerHeaderKeys)));
                            rule.setWebServerHeaderValues(DataConverters.fromJsonList(stmt.isNull(c_webServerHeaderValues) ? null : stmt.getText(c_webServerHeaderValues)));
                            rule.setPauseRuleType((int) stmt.getLong(c_pauseRuleType));
                            rule.setPauseRuleTime((int) stmt.getLong(c_pauseRuleTime));
                            rule.setMaxReply((int) stmt.getLong(c_maxReply));
                            // Position is kept as a full long, with no int narrowing, matching the
                            // ordering used by the query.
                            rule.setPosition(stmt.getLong(c_position));
                            rule.setGptEnabled(((int) stmt.getLong(c_gptEnabled)) != 0);
                            rule.setGptApiKey(stmt.isNull(c_gptApiKey) ? null : stmt.getText(c_gptApiKey));
                            rule.setGptModel(stmt.isNull(c_gptModel) ? null : stmt.getText(c_gptModel));
                            rule.setGptTemperature(stmt.isNull(c_gptTemperature) ? null : stmt.getText(c_gptTemperature));
                            rule.setGptTopP(stmt.isNull(c_gptTopP) ? null : stmt.getText(c_gptTopP));
                            rule.setGptN(stmt.isNull(c_gptN) ? null : stmt.getText(c_gptN));
                            rule.setGptStop(stmt.isNull(c_gptStop) ? null : stmt.getText(c_gptStop));
                            rule.setGptMaxTokens(stmt.isNull(c_gptMaxTokens) ? null : stmt.getText(c_gptMaxTokens));
                            rule.setGptPresencePenalty(stmt.isNull(c_gptPresencePenalty) ? null : stmt.getText(c_gptPresencePenalty));
                            rule.setGptFrequencyPenalty(stmt.isNull(c_gptFrequencyPenalty) ? null : stmt.getText(c_gptFrequencyPenalty));
                            rule.setGptErrorReply(stmt.isNull(c_gptErrorReply) ? null : stmt.getText(c_gptErrorReply));
                            rule.setGeminiEnabled(((int) stmt.getLong(c_geminiEnabled)) != 0);
                            rule.setGeminiApiKey(stmt.isNull(c_geminiApiKey) ? null : stmt.getText(c_geminiApiKey));
                            rule.setGeminiModel(stmt.isNull(c_geminiModel) ? null : stmt.getText(c_geminiModel));
                            rule.setGeminiMaxTokens(stmt.isNull(c_geminiMaxTokens) ? null : stmt.getText(c_geminiMaxTokens));
                            rule.setGeminiTemperature(stmt.isNull(c_geminiTemperature) ? null : stmt.getText(c_geminiTemperature));
                            rule.setGeminiTopP(stmt.isNull(c_geminiTopP) ? null : stmt.getText(c_geminiTopP));
                            rule.setGeminiTopK(stmt.isNull(c_geminiTopK) ? null : stmt.getText(c_geminiTopK));
                            rule.setGeminiErrorReply(stmt.isNull(c_geminiErrorReply) ? null : stmt.getText(c_geminiErrorReply));
                            rule.setGeminiPolicyViolationReply(stmt.isNull(c_geminiPolicyViolationReply) ? null : stmt.getText(c_geminiPolicyViolationReply));
                            rule.setPrompt(stmt.isNull(c_prompt) ? null : stmt.getText(c_prompt));
                            rule.setSpreadsheetEnabled(((int) stmt.getLong(c_spreadsheetEnabled)) != 0);
                            rule.setSpreadsheetId(stmt.isNull(c_spreadsheetId) ? null : stmt.getText(c_spreadsheetId));
                            rule.setId(stmt.getLong(c_id));
                            // Dates are stored as text and parsed with the DAO's converter
                            // instance; a null column hands null to parseDate.
                            rule.setCreateDate(converters.parseDate(stmt.isNull(c_createDate) ? null : stmt.getText(c_createDate)));
                            rule.setUpdateDate(converters.parseDate(stmt.isNull(c_updateDate) ? null : stmt.getText(c_updateDate)));

                            // The id is read again from the current row because the first pass
                            // kept only the keys, not which row they came from.
                            String spreadsheetKey = stmt.isNull(c_spreadsheetId) ? null : stmt.getText(c_spreadsheetId);
                            // A rule with a spreadsheet id gets the list stored under its key; a
                            // rule without one gets a fresh empty list, so every result has a list
                            // object.
                            ArrayList messages = spreadsheetKey != null ? (ArrayList) spreadSheetMap.get(spreadsheetKey) : new ArrayList<>();
                            // Each rule is paired with its messages here, so the result has one
                            // entry per matching row.
                            results.add(new MessageRuleWithSpreadsheetMessageModel(rule, messages));
                        }
                        return results;
                    } finally {
                        // Closes the statement on both the normal return and any exception thrown
                        // while reading rows.
                        stmt.close();
                    }
                }
                // Any branch value other than 0 ends up here.
                default: {
                    String spreadsheetRowId = (String) this.payload;
                    int rowLimit = this.value;
                    Database db = (Database) receiver;
                    // Deletes only the rows of one spreadsheet whose rowId is strictly greater
                    // than the bound limit.
                    SqlStatement stmt = db.prepare("DELETE FROM spreadsheetmessage where spreadsheetId = ? and rowId > ? ");
                    try {
                        // A null id is bound as SQL NULL, and under SQL rules the comparison with
                        // NULL never holds, so no row is deleted in that case.
                        if (spreadsheetRowId == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindText(1, spreadsheetRowId);
                        }
                        // With a limit of 3, rows 1 to 3 are kept and rows 4 and above are removed
                        // for that spreadsheet.
                        stmt.bindLong(2, rowLimit);
                        // One step runs the DELETE; it returns no rows, so its result is not read.
                        stmt.step();
                        // Unit is what a Kotlin caller expects from a callback with no useful
                        // value.
                        return Unit.INSTANCE;
                    } finally {
                        // Releases the statement whether or not the binding or the step threw.
                        stmt.close();
                    }
                }
            }
        } catch (Throwable failure) {
            // Passes on the original throwable, checked or not, without wrapping it, so callers
            // see the same exception type the database or cast raised.
            throw sneakyThrow(failure);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure this cast is not checked at runtime, so the original throwable
        // is thrown as it is and the method never returns normally.
        throw (T) thrown;
    }
}
