/*
 * Maps rows of the replyrule table into MessageRuleModel objects, acting as a one-argument
 * function that receives a database connection and returns a list. The kind value fixed at
 * construction picks the path in invoke: 0 and 1 each read every rule in ascending position order,
 * and any other value reads only rules whose isActive is 1, in descending position order, pairing
 * each with messages grouped by spreadsheet id. That last path reads the result rows twice, first
 * to gather ids for the owner's loadSpreadsheetMessages, then to build the pairs. The owner's
 * converters object supplies date parsing on every path, and each path closes its statement in a
 * finally block.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.MessageRuleWithSpreadsheetMessageModel;

import java.util.ArrayList;

/**
 * Reads reply rules from the "replyrule" table; {@link #kind} selects which query runs.
 */
public final class RuleLoader implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Set once in the constructor and read on each invoke call: 0 runs queryRulesByPosition, 1
     * runs queryRulesFallback, and every other int, such as 2 or -1, runs the active-rules path
     * written inline in invoke.
     */
    public final int kind;
    /**
     * Supplies the converters object, cast to DataConverters on each query for parseDate, and, on
     * the default path, the loadSpreadsheetMessages call that fills the spreadsheet message lists;
     * this class never replaces it.
     */
    public final ConverterHolder owner;

    /**
     * Stores both arguments without checks; a null holder is only noticed later, when a query path
     * reads owner.converters and fails there with a NullPointerException.
     */
    public RuleLoader(ConverterHolder converterHolder, int kind) {
        this.kind = kind;
        this.owner = converterHolder;
    }

    /**
     * Reads every replyrule row, active or not, into one MessageRuleModel per row and returns the
     * ArrayList typed as Object. Exceptions are declared here and reach invoke, which rethrows
     * them unwrapped.
     */
    private final Object queryRulesByPosition(Object object) throws Exception {
        // A connection of any other runtime type fails here with ClassCastException before any
        // query runs.
        Y0.a_2 connection = (Y0.a_2) object;
        // parseDate is an instance method, so the converters object is fetched once here and
        // reused for every row; fromJsonList and fromJsonBooleans are called statically and do not
        // need it.
        DataConverters dataConverters = (DataConverters) this.owner.converters;
        // No WHERE clause and ascending order, so rules at positions 3, 1 and 2 come back as 1, 2,
        // 3. This call sits before the try, so if it throws there is no statement to close.
        Y0.c_2 statement = connection.E("SELECT * FROM replyrule order by position");
        ArrayList<MessageRuleModel> arrayList;
        // The try opens before the first column lookup, so a lookup that throws still reaches the
        // close in the finally block.
        try {
            // Every column index is looked up once, before any row is read, and reused for each
            // row, so a new column needs both a lookup here and a setter call in the loop.
            int ruleLabelIndex = B1.a_2.r0(statement, "ruleLabel");
            int waAppTypeIndex = B1.a_2.r0(statement, "waAppType");
            int isActiveIndex = B1.a_2.r0(statement, "isActive");
            int receivedMessagePatternIndex = B1.a_2.r0(statement, "receivedMessagePattern");
            int receivedMessagePatternsIndex = B1.a_2.r0(statement, "receivedMessagePatterns");
            int replyOptionIndex = B1.a_2.r0(statement, "replyOption");
            int similarityThresholdIndex = B1.a_2.r0(statement, "similarityThreshhold");
            int replyMessagesIndex = B1.a_2.r0(statement, "replyMessages");
            int textStyleIndex = B1.a_2.r0(statement, "textStyle");
            int replyTypeIndex = B1.a_2.r0(statement, "replyType");
            int minDelayInSecondIndex = B1.a_2.r0(statement, "minDelayInSecond");
            int delayInSecondIndex = B1.a_2.r0(statement, "delayInSecond");
            int replyToIndex = B1.a_2.r0(statement, "replyTo");
            int specificCompareTypeIndex = B1.a_2.r0(statement, "specificContactsOrGroupsCompareType");
            int specificContactsIndex = B1.a_2.r0(statement, "specificContactsOrGroups");
            int ignoreCompareTypeIndex = B1.a_2.r0(statement, "ignoreContactsOrGroupsCompareType");
            int ignoreContactsIndex = B1.a_2.r0(statement, "ignoreContactsOrGroups");
            int isSpecificTimeIndex = B1.a_2.r0(statement, "isSpecificTime");
            int daysIndex = B1.a_2.r0(statement, "days");
            int dayStartTimeIndex = B1.a_2.r0(statement, "dayStartTime");
            int dayEndTimeIndex = B1.a_2.r0(statement, "dayEndTime");
            int repeatReplyIndex = B1.a_2.r0(statement, "repeatReply");
            int imagePathIndex = B1.a_2.r0(statement, "imagePath");
            int isDfEnableIndex = B1.a_2.r0(statement, "isDfEnable");
            int isDfWithTitleIndex = B1.a_2.r0(statement, "isDfWithTitle");
            int dfLanguageIndex = B1.a_2.r0(statement, "dfLanguage");
            int dfCredentialIndex = B1.a_2.r0(statement, "dfCredential");
            int isWebServerEnableIndex = B1.a_2.r0(statement, "isWebServerEnable");
            int isReplyOnlyIndex = B1.a_2.r0(statement, "isReplyOnly");
            int onScreenOffIndex = B1.a_2.r0(statement, "onScreenOff");
            int onChargingIndex = B1.a_2.r0(statement, "onCharging");
            int onSilentIndex = B1.a_2.r0(statement, "onSilent");
            int onVibrateIndex = B1.a_2.r0(statement, "onVibrate");
            int onRingingIndex = B1.a_2.r0(statement, "onRinging");
            int onDoNotDisturbIndex = B1.a_2.r0(statement, "onDoNotDisturb");
            int webServerUrlIndex = B1.a_2.r0(statement, "webServerUrl");
            int webServerHeaderKeyIndex = B1.a_2.r0(statement, "webServerHeaderKey");
            int webServerHeaderValueIndex = B1.a_2.r0(statement, "webServerHeaderValue");
            int pauseRuleTypeIndex = B1.a_2.r0(statement, "pauseRuleType");
            int pauseRuleTimeIndex = B1.a_2.r0(statement, "pauseRuleTime");
            int maxReplyIndex = B1.a_2.r0(statement, "maxReply");
            int positionIndex = B1.a_2.r0(statement, "position");
            int isGptEnableIndex = B1.a_2.r0(statement, "isGptEnable");
            int gptApiKeyIndex = B1.a_2.r0(statement, "gptApiKey");
            int gptModelIndex = B1.a_2.r0(statement, "gptModel");
            int gptTemperatureIndex = B1.a_2.r0(statement, "gptTemperature");
            int gptTopPIndex = B1.a_2.r0(statement, "gptTopP");
            int gptNIndex = B1.a_2.r0(statement, "gptN");
            int gptStopIndex = B1.a_2.r0(statement, "gptStop");
            int gptMaxTokensIndex = B1.a_2.r0(statement, "gptMaxTokens");
            int gptPresencePenaltyIndex = B1.a_2.r0(statement, "gptPresencePenalty");
            int gptFrequencyPenaltyIndex = B1.a_2.r0(statement, "gptFrequencyPenalty");
            int gptErrorReplyIndex = B1.a_2.r0(statement, "gptErrorReply");
            int isGeminiEnableIndex = B1.a_2.r0(statement, "isGeminiEnable");
            int geminiApiKeyIndex = B1.a_2.r0(statement, "geminiApiKey");
            int geminiModelIndex = B1.a_2.r0(statement, "geminiModel");
            int geminiMaxTokensIndex = B1.a_2.r0(statement, "geminiMaxTokens");
            int geminiTemperatureIndex = B1.a_2.r0(statement, "geminiTemperature");
            int geminiTopPIndex = B1.a_2.r0(statement, "geminiTopP");
            int geminiTopKIndex = B1.a_2.r0(statement, "geminiTopK");
            int geminiErrorReplyIndex = B1.a_2.r0(statement, "geminiErrorReply");
            int geminiPolicyViolationReplyIndex = B1.a_2.r0(statement, "geminiPolicyViolationReply");
            int promptIndex = B1.a_2.r0(statement, "prompt");
            int isSpreadsheetEnableIndex = B1.a_2.r0(statement, "isSpreadsheetEnable");
            int spreadsheetIdIndex = B1.a_2.r0(statement, "spreadsheetId");
            int idIndex = B1.a_2.r0(statement, "id");
            int createDateIndex = B1.a_2.r0(statement, "createDate");
            int updateDateIndex = B1.a_2.r0(statement, "updateDate");
            // Created only after all lookups succeed; when the query yields no rows the loop body
            // never runs and an empty list, not null, is returned.
            arrayList = new ArrayList<MessageRuleModel>();
            // Each iteration builds a fresh MessageRuleModel, so no values carry over from one row
            // to the next.
            while (statement.C()) {
                MessageRuleModel model = new MessageRuleModel();
                // Nullable text columns follow one pattern: the isNull check yields Java null, and
                // getText is only called when the column holds a value.
                model.setRuleLabel(statement.isNull(ruleLabelIndex) ? null : statement.getText(ruleLabelIndex));
                // Integer columns are read as long and narrowed with an int cast, which keeps the
                // low 32 bits: a stored 3 becomes 3, and 4294967299 would also become 3.
                model.setWaAppType((int) statement.getLong(waAppTypeIndex));
                // Flags are stored as integers and become true for any nonzero int after the cast:
                // 1 and -1 give true, 0 gives false.
                model.setActive((int) statement.getLong(isActiveIndex) != 0);
                model.setReceivedPattern(statement.isNull(receivedMessagePatternIndex) ? null : statement.getText(receivedMessagePatternIndex));
                // JSON-list columns pass either null or the raw text to the static converter, so
                // what a NULL column turns into in the model is decided inside fromJsonList.
                model.setReceivedPatterns(DataConverters.fromJsonList(statement.isNull(receivedMessagePatternsIndex) ? null : statement.getText(receivedMessagePatternsIndex)));
                model.setReplyOption((int) statement.getLong(replyOptionIndex));
                model.setSimilarityThreshold((int) statement.getLong(similarityThresholdIndex));
                model.setReplyMessages(DataConverters.fromJsonList(statement.isNull(replyMessagesIndex) ? null : statement.getText(replyMessagesIndex)));
                model.setTextStyle((int) statement.getLong(textStyleIndex));
                model.setReplyType((int) statement.getLong(replyTypeIndex));
                model.setMinDelayInSecond((int) statement.getLong(minDelayInSecondIndex));
                model.setDelayInSecond((int) statement.getLong(delayInSecondIndex));
                model.setReplyTo((int) statement.getLong(replyToIndex));
                model.setSpecificCompareType((int) statement.getLong(specificCompareTypeIndex));
                // Contact filters stay as raw text, unlike the pattern and reply lists, which go
                // through a JSON converter.
                model.setSpecificContacts(statement.isNull(specificContactsIndex) ? null : statement.getText(specificContactsIndex));
                model.setIgnoreCompareType((int) statement.getLong(ignoreCompareTypeIndex));
                model.setIgnoreContacts(statement.isNull(ignoreContactsIndex) ? null : statement.getText(ignoreContactsIndex));
                model.setSpecificTime((int) statement.getLong(isSpecificTimeIndex) != 0);
                // days is the only column decoded with fromJsonBooleans; the start and end times
                // beside it use fromJsonList.
                model.setDays(DataConverters.fromJsonBooleans(statement.isNull(daysIndex) ? null : statement.getText(daysIndex)));
                model.setDayStartTimes(DataConverters.fromJsonList(statement.isNull(dayStartTimeIndex) ? null : statement.getText(dayStartTimeIndex)));
                model.setDayEndTimes(DataConverters.fromJsonList(statement.isNull(dayEndTimeIndex) ? null : statement.getText(dayEndTimeIndex)));
                model.setRepeatReply((int) statement.getLong(repeatReplyIndex));
                model.setImagePath(statement.isNull(imagePathIndex) ? null : statement.getText(imagePathIndex));
                model.setDfEnabled((int) statement.getLong(isDfEnableIndex) != 0);
                model.setDfWithTitle((int) statement.getLong(isDfWithTitleIndex) != 0);
                model.setDfLanguage(statement.isNull(dfLanguageIndex) ? null : statement.getText(dfLanguageIndex));
                model.setDfCredential(statement.isNull(dfCredentialIndex) ? null : statement.getText(dfCredentialIndex));
                model.setWebServerEnabled((int) statement.getLong(isWebServerEnableIndex) != 0);
                model.setReplyOnly((int) statement.getLong(isReplyOnlyIndex) != 0);
                model.setOnScreenOff((int) statement.getLong(onScreenOffIndex) != 0);
                model.setOnCharging((int) statement.getLong(onChargingIndex) != 0);
                model.setOnSilent((int) statement.getLong(onSilentIndex) != 0);
                model.setOnVibrate((int) statement.getLong(onVibrateIndex) != 0);
                model.setOnRinging((int) statement.getLong(onRingingIndex) != 0);
                model.setOnDoNotDisturb((int) statement.getLong(onDoNotDisturbIndex) != 0);
                model.setWebServerUrl(statement.isNull(webServerUrlIndex) ? null : statement.getText(webServerUrlIndex));
                model.setWebServerHeaderKeys(DataConverters.fromJsonList(statement.isNull(webServerHeaderKeyIndex) ? null : statement.getText(webServerHeaderKeyIndex)));
                model.setWebServerHeaderValues(DataConverters.fromJsonList(statement.isNull(webServerHeaderValueIndex) ? null : statement.getText(webServerHeaderValueIndex)));
                model.setPauseRuleType((int) statement.getLong(pauseRuleTypeIndex));
                model.setPauseRuleTime((int) statement.getLong(pauseRuleTimeIndex));
                model.setMaxReply((int) statement.getLong(maxReplyIndex));
                // position, and id further down, are stored as long without the int cast used for
                // the other numeric columns, so large values keep all their bits.
                model.setPosition(statement.getLong(positionIndex));
                model.setGptEnabled((int) statement.getLong(isGptEnableIndex) != 0);
                model.setGptApiKey(statement.isNull(gptApiKeyIndex) ? null : statement.getText(gptApiKeyIndex));
                model.setGptModel(statement.isNull(gptModelIndex) ? null : statement.getText(gptModelIndex));
                // The GPT and Gemini tuning values, such as temperature and max tokens, are read
                // as text and handed to the setters as strings, so any numeric parsing happens
                // outside this method.
                model.setGptTemperature(statement.isNull(gptTemperatureIndex) ? null : statement.getText(gptTemperatureIndex));
                model.setGptTopP(statement.isNull(gptTopPIndex) ? null : statement.getText(gptTopPIndex));
                model.setGptN(statement.isNull(gptNIndex) ? null : statement.getText(gptNIndex));
                model.setGptStop(statement.isNull(gptStopIndex) ? null : statement.getText(gptStopIndex));
                model.setGptMaxTokens(statement.isNull(gptMaxTokensIndex) ? null : statement.getText(gptMaxTokensIndex));
                model.setGptPresencePenalty(statement.isNull(gptPresencePenaltyIndex) ? null : statement.getText(gptPresencePenaltyIndex));
                model.setGptFrequencyPenalty(statement.isNull(gptFrequencyPenaltyIndex) ? null : statement.getText(gptFrequencyPenaltyIndex));
                model.setGptErrorReply(statement.isNull(gptErrorReplyIndex) ? null : statement.getText(gptErrorReplyIndex));
                model.setGeminiEnabled((int) statement.getLong(isGeminiEnableIndex) != 0);
                model.setGeminiApiKey(statement.isNull(geminiApiKeyIndex) ? null : statement.getText(geminiApiKeyIndex));
                model.setGeminiModel(statement.isNull(geminiModelIndex) ? null : statement.getText(geminiModelIndex));
                model.setGeminiMaxTokens(statement.isNull(geminiMaxTokensIndex) ? null : statement.getText(geminiMaxTokensIndex));
                model.setGeminiTemperature(statement.isNull(geminiTemperatureIndex) ? null : statement.getText(geminiTemperatureIndex));
                model.setGeminiTopP(statement.isNull(geminiTopPIndex) ? null : statement.getText(geminiTopPIndex));
                model.setGeminiTopK(statement.isNull(geminiTopKIndex) ? null : statement.getText(geminiTopKIndex));
                model.setGeminiErrorReply(statement.isNull(geminiErrorReplyIndex) ? null : statement.getText(geminiErrorReplyIndex));
                model.setGeminiPolicyViolationReply(statement.isNull(geminiPolicyViolationReplyIndex) ? null : statement.getText(geminiPolicyViolationReplyIndex));
                model.setPrompt(statement.isNull(promptIndex) ? null : statement.getText(promptIndex));
                model.setSpreadsheetEnabled((int) statement.getLong(isSpreadsheetEnableIndex) != 0);
                model.setSpreadsheetId(statement.isNull(spreadsheetIdIndex) ? null : statement.getText(spreadsheetIdIndex));
                model.setId(statement.getLong(idIndex));
                // Dates are text columns passed through parseDate on the converters instance; a
                // NULL column reaches parseDate as null.
                model.setCreateDate(dataConverters.parseDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                model.setUpdateDate(dataConverters.parseDate(statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex)));
                // Appending in read order keeps the list in the position order the query sorted
                // by.
                arrayList.add(model);
            }
        }
        finally {
            // Runs on normal return and on any exception thrown by a lookup, a getter, a converter
            // or a setter, so the statement is closed once per call.
            statement.close();
        }
        // Returned as Object to fit the Function1 contract; the caller gets it through invoke and
        // must know it holds MessageRuleModel items.
        return arrayList;
    }

    /**
     * Runs the same query text and the same column-to-setter mapping as queryRulesByPosition and
     * returns a list of the same shape. Adding or renaming a replyrule column therefore needs the
     * same edit here, in queryRulesByPosition and in the default branch of invoke, or the paths
     * will fill models differently.
     */
    private final Object queryRulesFallback(Object object) throws Exception {
        Y0.a_2 connection = (Y0.a_2) object;
        // Fetched on each call rather than kept in a field, so whatever the holder's converters
        // refer to at call time is used.
        DataConverters dataConverters = (DataConverters) this.owner.converters;
        // Ascending order with inactive rules included, as for kind 0; rules with equal position
        // come back in whatever order the database returns them.
        Y0.c_2 statement = connection.E("SELECT * FROM replyrule order by position");
        ArrayList<MessageRuleModel> arrayList;
        // As in the other paths, the try opens before the lookups so a failing lookup still closes
        // the statement.
        try {
            int ruleLabelIndex = B1.a_2.r0(statement, "ruleLabel");
            int waAppTypeIndex = B1.a_2.r0(statement, "waAppType");
            int isActiveIndex = B1.a_2.r0(statement, "isActive");
            int receivedMessagePatternIndex = B1.a_2.r0(statement, "receivedMessagePattern");
            int receivedMessagePatternsIndex = B1.a_2.r0(statement, "receivedMessagePatterns");
            int replyOptionIndex = B1.a_2.r0(statement, "replyOption");
            int similarityThresholdIndex = B1.a_2.r0(statement, "similarityThreshhold");
            int replyMessagesIndex = B1.a_2.r0(statement, "replyMessages");
            int textStyleIndex = B1.a_2.r0(statement, "textStyle");
            int replyTypeIndex = B1.a_2.r0(statement, "replyType");
            int minDelayInSecondIndex = B1.a_2.r0(statement, "minDelayInSecond");
            int delayInSecondIndex = B1.a_2.r0(statement, "delayInSecond");
            int replyToIndex = B1.a_2.r0(statement, "replyTo");
            int specificCompareTypeIndex = B1.a_2.r0(statement, "specificContactsOrGroupsCompareType");
            int specificContactsIndex = B1.a_2.r0(statement, "specificContactsOrGroups");
            int ignoreCompareTypeIndex = B1.a_2.r0(statement, "ignoreContactsOrGroupsCompareType");
            int ignoreContactsIndex = B1.a_2.r0(statement, "ignoreContactsOrGroups");
            int isSpecificTimeIndex = B1.a_2.r0(statement, "isSpecificTime");
            int daysIndex = B1.a_2.r0(statement, "days");
            int dayStartTimeIndex = B1.a_2.r0(statement, "dayStartTime");
            int dayEndTimeIndex = B1.a_2.r0(statement, "dayEndTime");
            int repeatReplyIndex = B1.a_2.r0(statement, "repeatReply");
            int imagePathIndex = B1.a_2.r0(statement, "imagePath");
            int isDfEnableIndex = B1.a_2.r0(statement, "isDfEnable");
            int isDfWithTitleIndex = B1.a_2.r0(statement, "isDfWithTitle");
            int dfLanguageIndex = B1.a_2.r0(statement, "dfLanguage");
            int dfCredentialIndex = B1.a_2.r0(statement, "dfCredential");
            int isWebServerEnableIndex = B1.a_2.r0(statement, "isWebServerEnable");
            int isReplyOnlyIndex = B1.a_2.r0(statement, "isReplyOnly");
            int onScreenOffIndex = B1.a_2.r0(statement, "onScreenOff");
            int onChargingIndex = B1.a_2.r0(statement, "onCharging");
            int onSilentIndex = B1.a_2.r0(statement, "onSilent");
            int onVibrateIndex = B1.a_2.r0(statement, "onVibrate");
            int onRingingIndex = B1.a_2.r0(statement, "onRinging");
            int onDoNotDisturbIndex = B1.a_2.r0(statement, "onDoNotDisturb");
            int webServerUrlIndex = B1.a_2.r0(statement, "webServerUrl");
            int webServerHeaderKeyIndex = B1.a_2.r0(statement, "webServerHeaderKey");
            int webServerHeaderValueIndex = B1.a_2.r0(statement, "webServerHeaderValue");
            int pauseRuleTypeIndex = B1.a_2.r0(statement, "pauseRuleType");
            int pauseRuleTimeIndex = B1.a_2.r0(statement, "pauseRuleTime");
            int maxReplyIndex = B1.a_2.r0(statement, "maxReply");
            int positionIndex = B1.a_2.r0(statement, "position");
            int isGptEnableIndex = B1.a_2.r0(statement, "isGptEnable");
            int gptApiKeyIndex = B1.a_2.r0(statement, "gptApiKey");
            int gptModelIndex = B1.a_2.r0(statement, "gptModel");
            int gptTemperatureIndex = B1.a_2.r0(statement, "gptTemperature");
            int gptTopPIndex = B1.a_2.r0(statement, "gptTopP");
            int gptNIndex = B1.a_2.r0(statement, "gptN");
            int gptStopIndex = B1.a_2.r0(statement, "gptStop");
            int gptMaxTokensIndex = B1.a_2.r0(statement, "gptMaxTokens");
            int gptPresencePenaltyIndex = B1.a_2.r0(statement, "gptPresencePenalty");
            int gptFrequencyPenaltyIndex = B1.a_2.r0(statement, "gptFrequencyPenalty");
            int gptErrorReplyIndex = B1.a_2.r0(statement, "gptErrorReply");
            int isGeminiEnableIndex = B1.a_2.r0(statement, "isGeminiEnable");
            int geminiApiKeyIndex = B1.a_2.r0(statement, "geminiApiKey");
            int geminiModelIndex = B1.a_2.r0(statement, "geminiModel");
            int geminiMaxTokensIndex = B1.a_2.r0(statement, "geminiMaxTokens");
            int geminiTemperatureIndex = B1.a_2.r0(statement, "geminiTemperature");
            int geminiTopPIndex = B1.a_2.r0(statement, "geminiTopP");
            int geminiTopKIndex = B1.a_2.r0(statement, "geminiTopK");
            int geminiErrorReplyIndex = B1.a_2.r0(statement, "geminiErrorReply");
            int geminiPolicyViolationReplyIndex = B1.a_2.r0(statement, "geminiPolicyViolationReply");
            int promptIndex = B1.a_2.r0(statement, "prompt");
            int isSpreadsheetEnableIndex = B1.a_2.r0(statement, "isSpreadsheetEnable");
            int spreadsheetIdIndex = B1.a_2.r0(statement, "spreadsheetId");
            int idIndex = B1.a_2.r0(statement, "id");
            int createDateIndex = B1.a_2.r0(statement, "createDate");
            int updateDateIndex = B1.a_2.r0(statement, "updateDate");
            // A new list on every call; nothing is cached between invocations, so each call
            // reflects the table as it stands at that moment.
            arrayList = new ArrayList<MessageRuleModel>();
            // One model per row, so three rules in the table give a list of size three.
            while (statement.C()) {
                MessageRuleModel model = new MessageRuleModel();
                model.setRuleLabel(statement.isNull(ruleLabelIndex) ? null : statement.getText(ruleLabelIndex));
                model.setWaAppType((int) statement.getLong(waAppTypeIndex));
                model.setActive((int) statement.getLong(isActiveIndex) != 0);
                model.setReceivedPattern(statement.isNull(receivedMessagePatternIndex) ? null : statement.getText(receivedMessagePatternIndex));
                // receivedMessagePattern above is a single text value while
                // receivedMessagePatterns is a JSON list; both are filled on every model.
                model.setReceivedPatterns(DataConverters.fromJsonList(statement.isNull(receivedMessagePatternsIndex) ? null : statement.getText(receivedMessagePatternsIndex)));
                model.setReplyOption((int) statement.getLong(replyOptionIndex));
                model.setSimilarityThreshold((int) statement.getLong(similarityThresholdIndex));
                model.setReplyMessages(DataConverters.fromJsonList(statement.isNull(replyMessagesIndex) ? null : statement.getText(replyMessagesIndex)));
                model.setTextStyle((int) statement.getLong(textStyleIndex));
                model.setReplyType((int) statement.getLong(replyTypeIndex));
                model.setMinDelayInSecond((int) statement.getLong(minDelayInSecondIndex));
                model.setDelayInSecond((int) statement.getLong(delayInSecondIndex));
                model.setReplyTo((int) statement.getLong(replyToIndex));
                model.setSpecificCompareType((int) statement.getLong(specificCompareTypeIndex));
                model.setSpecificContacts(statement.isNull(specificContactsIndex) ? null : statement.getText(specificContactsIndex));
                model.setIgnoreCompareType((int) statement.getLong(ignoreCompareTypeIndex));
                model.setIgnoreContacts(statement.isNull(ignoreContactsIndex) ? null : statement.getText(ignoreContactsIndex));
                // isSpecificTime is only a flag here; the days and the start and end times below
                // are loaded whether it is true or false.
                model.setSpecificTime((int) statement.getLong(isSpecificTimeIndex) != 0);
                model.setDays(DataConverters.fromJsonBooleans(statement.isNull(daysIndex) ? null : statement.getText(daysIndex)));
                model.setDayStartTimes(DataConverters.fromJsonList(statement.isNull(dayStartTimeIndex) ? null : statement.getText(dayStartTimeIndex)));
                model.setDayEndTimes(DataConverters.fromJsonList(statement.isNull(dayEndTimeIndex) ? null : statement.getText(dayEndTimeIndex)));
                model.setRepeatReply((int) statement.getLong(repeatReplyIndex));
                model.setImagePath(statement.isNull(imagePathIndex) ? null : statement.getText(imagePathIndex));
                model.setDfEnabled((int) statement.getLong(isDfEnableIndex) != 0);
                model.setDfWithTitle((int) statement.getLong(isDfWithTitleIndex) != 0);
                model.setDfLanguage(statement.isNull(dfLanguageIndex) ? null : statement.getText(dfLanguageIndex));
                model.setDfCredential(statement.isNull(dfCredentialIndex) ? null : statement.getText(dfCredentialIndex));
                model.setWebServerEnabled((int) statement.getLong(isWebServerEnableIndex) != 0);
                model.setReplyOnly((int) statement.getLong(isReplyOnlyIndex) != 0);
                model.setOnScreenOff((int) statement.getLong(onScreenOffIndex) != 0);
                model.setOnCharging((int) statement.getLong(onChargingIndex) != 0);
                model.setOnSilent((int) statement.getLong(onSilentIndex) != 0);
                model.setOnVibrate((int) statement.getLong(onVibrateIndex) != 0);
                model.setOnRinging((int) statement.getLong(onRingingIndex) != 0);
                model.setOnDoNotDisturb((int) statement.getLong(onDoNotDisturbIndex) != 0);
                model.setWebServerUrl(statement.isNull(webServerUrlIndex) ? null : statement.getText(webServerUrlIndex));
                // Header keys and header values come from two separate columns and are decoded
                // independently into two lists.
                model.setWebServerHeaderKeys(DataConverters.fromJsonList(statement.isNull(webServerHeaderKeyIndex) ? null : statement.getText(webServerHeaderKeyIndex)));
                model.setWebServerHeaderValues(DataConverters.fromJsonList(statement.isNull(webServerHeaderValueIndex) ? null : statement.getText(webServerHeaderValueIndex)));
                model.setPauseRuleType((int) statement.getLong(pauseRuleTypeIndex));
                model.setPauseRuleTime((int) statement.getLong(pauseRuleTimeIndex));
                model.setMaxReply((int) statement.getLong(maxReplyIndex));
                // Read as long to match the column the query sorted on, so the model carries the
                // same value that fixed its place in the list.
                model.setPosition(statement.getLong(positionIndex));
                model.setGptEnabled((int) statement.getLong(isGptEnableIndex) != 0);
                model.setGptApiKey(statement.isNull(gptApiKeyIndex) ? null : statement.getText(gptApiKeyIndex));
                model.setGptModel(statement.isNull(gptModelIndex) ? null : statement.getText(gptModelIndex));
                model.setGptTemperature(statement.isNull(gptTemperatureIndex) ? null : statement.getText(gptTemperatureIndex));
                model.setGptTopP(statement.isNull(gptTopPIndex) ? null : statement.getText(gptTopPIndex));
                model.setGptN(statement.isNull(gptNIndex) ? null : statement.getText(gptNIndex));
                model.setGptStop(statement.isNull(gptStopIndex) ? null : statement.getText(gptStopIndex));
                model.setGptMaxTokens(statement.isNull(gptMaxTokensIndex) ? null : statement.getText(gptMaxTokensIndex));
                model.setGptPresencePenalty(statement.isNull(gptPresencePenaltyIndex) ? null : statement.getText(gptPresencePenaltyIndex));
                model.setGptFrequencyPenalty(statement.isNull(gptFrequencyPenaltyIndex) ? null : statement.getText(gptFrequencyPenaltyIndex));
                model.setGptErrorReply(statement.isNull(gptErrorReplyIndex) ? null : statement.getText(gptErrorReplyIndex));
                model.setGeminiEnabled((int) statement.getLong(isGeminiEnableIndex) != 0);
                model.setGeminiApiKey(statement.isNull(geminiApiKeyIndex) ? null : statement.getText(geminiApiKeyIndex));
                model.setGeminiModel(statement.isNull(geminiModelIndex) ? null : statement.getText(geminiModelIndex));
                model.setGeminiMaxTokens(statement.isNull(geminiMaxTokensIndex) ? null : statement.getText(geminiMaxTokensIndex));
                model.setGeminiTemperature(statement.isNull(geminiTemperatureIndex) ? null : statement.getText(geminiTemperatureIndex));
                model.setGeminiTopP(statement.isNull(geminiTopPIndex) ? null : statement.getText(geminiTopPIndex));
                model.setGeminiTopK(statement.isNull(geminiTopKIndex) ? null : statement.getText(geminiTopKIndex));
                model.setGeminiErrorReply(statement.isNull(geminiErrorReplyIndex) ? null : statement.getText(geminiErrorReplyIndex));
                model.setGeminiPolicyViolationReply(statement.isNull(geminiPolicyViolationReplyIndex) ? null : statement.getText(geminiPolicyViolationReplyIndex));
                model.setPrompt(statement.isNull(promptIndex) ? null : statement.getText(promptIndex));
                model.setSpreadsheetEnabled((int) statement.getLong(isSpreadsheetEnableIndex) != 0);
                model.setSpreadsheetId(statement.isNull(spreadsheetIdIndex) ? null : statement.getText(spreadsheetIdIndex));
                model.setId(statement.getLong(idIndex));
                // createDate and updateDate are the only columns that go through the converters
                // instance rather than a static helper.
                model.setCreateDate(dataConverters.parseDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                model.setUpdateDate(dataConverters.parseDate(statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex)));
                arrayList.add(model);
            }
        }
        finally {
            // Closes the statement whether the loop finished or a row failed part way.
            statement.close();
        }
        // The empty-table case returns an empty list here as well.
        return arrayList;
    }

    /**
     * Entry point required by Function1: the argument must be the connection object, and the
     * result is an ArrayList of MessageRuleModel for kinds 0 and 1 or of
     * MessageRuleWithSpreadsheetMessageModel for any other kind. Because the result type is
     * Object, the caller has to know which kind it built to cast the list correctly.
     */
    @Override
    public final Object invoke(Object object) {
        // One try around the whole switch catches every Throwable, including the checked
        // exceptions the private query methods declare, since invoke itself declares none.
        try {
            // kind is final, so one instance always takes the same branch: a loader built with 1
            // runs queryRulesFallback on every call.
            switch (this.kind) {
                case 0:
                    return this.queryRulesByPosition(object);
                case 1:
                    return this.queryRulesFallback(object);
                // Reached for every kind other than 0 and 1, so 2, 7 and -1 all load active rules
                // with their spreadsheet messages.
                default: {
                    // Active rules, each paired with the messages of its spreadsheet.
                    Y0.a_2 connection = (Y0.a_2) object;
                    // The holder is needed twice on this path: for its converters and for
                    // loadSpreadsheetMessages between the two passes.
                    ConverterHolder owner = this.owner;
                    // Cast on each call, as on the other paths; the instance supplies parseDate
                    // for both date columns of each model.
                    DataConverters dataConverters = (DataConverters) owner.converters;
                    // Only rows with isActive equal to 1 are read, highest position first: active
                    // rules at positions 1, 4 and 2 come back as 4, 2, 1. A row with isActive 2 is
                    // left out here, although the flag mapping below would read it as true.
                    Y0.c_2 statement = connection.E("SELECT * FROM replyrule where isActive = 1 order by position desc");
                    // The finally block closes the statement after both passes, including when the
                    // method returns from inside this try.
                    try {
                        // Indices are looked up once and serve both passes, since both read the
                        // same statement.
                        int ruleLabelIndex = B1.a_2.r0(statement, "ruleLabel");
                        int waAppTypeIndex = B1.a_2.r0(statement, "waAppType");
                        int isActiveIndex = B1.a_2.r0(statement, "isActive");
                        int receivedMessagePatternIndex = B1.a_2.r0(statement, "receivedMessagePattern");
                        int receivedMessagePatternsIndex = B1.a_2.r0(statement, "receivedMessagePatterns");
                        int replyOptionIndex = B1.a_2.r0(statement, "replyOption");
                        int similarityThresholdIndex = B1.a_2.r0(statement, "similarityThreshhold");
                        int replyMessagesIndex = B1.a_2.r0(statement, "replyMessages");
                        int textStyleIndex = B1.a_2.r0(statement, "textStyle");
                        int replyTypeIndex = B1.a_2.r0(statement, "replyType");
                        int minDelayInSecondIndex = B1.a_2.r0(statement, "minDelayInSecond");
                        int delayInSecondIndex = B1.a_2.r0(statement, "delayInSecond");
                        int replyToIndex = B1.a_2.r0(statement, "replyTo");
                        int specificCompareTypeIndex = B1.a_2.r0(statement, "specificContactsOrGroupsCompareType");
                        int specificContactsIndex = B1.a_2.r0(statement, "specificContactsOrGroups");
                        int ignoreCompareTypeIndex = B1.a_2.r0(statement, "ignoreContactsOrGroupsCompareType");
                        int ignoreContactsIndex = B1.a_2.r0(statement, "ignoreContactsOrGroups");
                        int isSpecificTimeIndex = B1.a_2.r0(statement, "isSpecificTime");
                        int daysIndex = B1.a_2.r0(statement, "days");
                        int dayStartTimeIndex = B1.a_2.r0(statement, "dayStartTime");
                        int dayEndTimeIndex = B1.a_2.r0(statement, "dayEndTime");
                        int repeatReplyIndex = B1.a_2.r0(statement, "repeatReply");
                        int imagePathIndex = B1.a_2.r0(statement, "imagePath");
                        int isDfEnableIndex = B1.a_2.r0(statement, "isDfEnable");
                        int isDfWithTitleIndex = B1.a_2.r0(statement, "isDfWithTitle");
                        int dfLanguageIndex = B1.a_2.r0(statement, "dfLanguage");
                        int dfCredentialIndex = B1.a_2.r0(statement, "dfCredential");
                        int isWebServerEnableIndex = B1.a_2.r0(statement, "isWebServerEnable");
                        int isReplyOnlyIndex = B1.a_2.r0(statement, "isReplyOnly");
                        int onScreenOffIndex = B1.a_2.r0(statement, "onScreenOff");
                        int onChargingIndex = B1.a_2.r0(statement, "onCharging");
                        int onSilentIndex = B1.a_2.r0(statement, "onSilent");
                        int onVibrateIndex = B1.a_2.r0(statement, "onVibrate");
                        int onRingingIndex = B1.a_2.r0(statement, "onRinging");
                        int onDoNotDisturbIndex = B1.a_2.r0(statement, "onDoNotDisturb");
                        int webServerUrlIndex = B1.a_2.r0(statement, "webServerUrl");
                        int webServerHeaderKeyIndex = B1.a_2.r0(statement, "webServerHeaderKey");
                        int webServerHeaderValueIndex = B1.a_2.r0(statement, "webServerHeaderValue");
                        int pauseRuleTypeIndex = B1.a_2.r0(statement, "pauseRuleType");
                        int pauseRuleTimeIndex = B1.a_2.r0(statement, "pauseRuleTime");
                        int maxReplyIndex = B1.a_2.r0(statement, "maxReply");
                        int positionIndex = B1.a_2.r0(statement, "position");
                        int isGptEnableIndex = B1.a_2.r0(statement, "isGptEnable");
                        int gptApiKeyIndex = B1.a_2.r0(statement, "gptApiKey");
                        int gptModelIndex = B1.a_2.r0(statement, "gptModel");
                        int gptTemperatureIndex = B1.a_2.r0(statement, "gptTemperature");
                        int gptTopPIndex = B1.a_2.r0(statement, "gptTopP");
                        int gptNIndex = B1.a_2.r0(statement, "gptN");
                        int gptStopIndex = B1.a_2.r0(statement, "gptStop");
                        int gptMaxTokensIndex = B1.a_2.r0(statement, "gptMaxTokens");
                        int gptPresencePenaltyIndex = B1.a_2.r0(statement, "gptPresencePenalty");
                        int gptFrequencyPenaltyIndex = B1.a_2.r0(statement, "gptFrequencyPenalty");
                        int gptErrorReplyIndex = B1.a_2.r0(statement, "gptErrorReply");
                        int isGeminiEnableIndex = B1.a_2.r0(statement, "isGeminiEnable");
                        int geminiApiKeyIndex = B1.a_2.r0(statement, "geminiApiKey");
                        int geminiModelIndex = B1.a_2.r0(statement, "geminiModel");
                        int geminiMaxTokensIndex = B1.a_2.r0(statement, "geminiMaxTokens");
                        int geminiTemperatureIndex = B1.a_2.r0(statement, "geminiTemperature");
                        int geminiTopPIndex = B1.a_2.r0(statement, "geminiTopP");
                        int geminiTopKIndex = B1.a_2.r0(statement, "geminiTopK");
                        int geminiErrorReplyIndex = B1.a_2.r0(statement, "geminiErrorReply");
                        int geminiPolicyViolationReplyIndex = B1.a_2.r0(statement, "geminiPolicyViolationReply");
                        int promptIndex = B1.a_2.r0(statement, "prompt");
                        int isSpreadsheetEnableIndex = B1.a_2.r0(statement, "isSpreadsheetEnable");
                        int spreadsheetIdIndex = B1.a_2.r0(statement, "spreadsheetId");
                        int idIndex = B1.a_2.r0(statement, "id");
                        int createDateIndex = B1.a_2.r0(statement, "createDate");
                        int updateDateIndex = B1.a_2.r0(statement, "updateDate");
                        // First pass: collect the distinct spreadsheet ids so their messages can be loaded at once.
                        androidx.collection.ArrayMap spreadsheetMessages = new androidx.collection.ArrayMap(0);
                        // This pass reads only the spreadsheetId column and builds no models.
                        while (statement.C()) {
                            String spreadsheetId = null;
                            // Rules with a NULL spreadsheetId add no key, so in the second pass
                            // they take the fresh-list branch.
                            if (!statement.isNull(spreadsheetIdIndex)) {
                                spreadsheetId = statement.getText(spreadsheetIdIndex);
                            }
                            // The containsKey check keeps the first list for a repeated id: rules
                            // with ids s, t and s produce two keys, and both rules with s later
                            // look up the list stored under s.
                            if (spreadsheetId != null && !spreadsheetMessages.containsKey(spreadsheetId)) {
                                spreadsheetMessages.put(spreadsheetId, new ArrayList<>());
                            }
                        }
                        // The model loop below reads the same rows a second time and depends on
                        // this reset between the passes.
                        statement.reset();
                        // Called once, after every id is known and before any pair is built, with
                        // the connection and the map of empty lists; the lists the map holds
                        // afterwards are the ones the second pass hands to the pairs.
                        owner.loadSpreadsheetMessages(connection, spreadsheetMessages);
                        // Holds the pairs in the same descending position order the query
                        // produced.
                        ArrayList<MessageRuleWithSpreadsheetMessageModel> arrayList = new ArrayList<>();
                        // Second pass: builds each active rule with the same column mapping as the
                        // other two paths, then pairs it with its spreadsheet list.
                        while (statement.C()) {
                            MessageRuleModel model = new MessageRuleModel();
                            model.setRuleLabel(statement.isNull(ruleLabelIndex) ? null : statement.getText(ruleLabelIndex));
                            model.setWaAppType((int) statement.getLong(waAppTypeIndex));
                            model.setActive((int) statement.getLong(isActiveIndex) != 0);
                            model.setReceivedPattern(statement.isNull(receivedMessagePatternIndex) ? null : statement.getText(receivedMessagePatternIndex));
                            model.setReceivedPatterns(DataConverters.fromJsonList(statement.isNull(receivedMessagePatternsIndex) ? null : statement.getText(receivedMessagePatternsIndex)));
                            model.setReplyOption((int) statement.getLong(replyOptionIndex));
                            model.setSimilarityThreshold((int) statement.getLong(similarityThresholdIndex));
                            model.setReplyMessages(DataConverters.fromJsonList(statement.isNull(replyMessagesIndex) ? null : statement.getText(replyMessagesIndex)));
                            model.setTextStyle((int) statement.getLong(textStyleIndex));
                            model.setReplyType((int) statement.getLong(replyTypeIndex));
                            model.setMinDelayInSecond((int) statement.getLong(minDelayInSecondIndex));
                            model.setDelayInSecond((int) statement.getLong(delayInSecondIndex));
                            model.setReplyTo((int) statement.getLong(replyToIndex));
                            model.setSpecificCompareType((int) statement.getLong(specificCompareTypeIndex));
                            model.setSpecificContacts(statement.isNull(specificContactsIndex) ? null : statement.getText(specificContactsIndex));
                            model.setIgnoreCompareType((int) statement.getLong(ignoreCompareTypeIndex));
                            model.setIgnoreContacts(statement.isNull(ignoreContactsIndex) ? null : statement.getText(ignoreContactsIndex));
                            model.setSpecificTime((int) statement.getLong(isSpecificTimeIndex) != 0);
                            model.setDays(DataConverters.fromJsonBooleans(statement.isNull(daysIndex) ? null : statement.getText(daysIndex)));
                            model.setDayStartTimes(DataConverters.fromJsonList(statement.isNull(dayStartTimeIndex) ? null : statement.getText(dayStartTimeIndex)));
                            model.setDayEndTimes(DataConverters.fromJsonList(statement.isNull(dayEndTimeIndex) ? null : statement.getText(dayEndTimeIndex)));
                            model.setRepeatReply((int) statement.getLong(repeatReplyIndex));
                            model.setImagePath(statement.isNull(imagePathIndex) ? null : statement.getText(imagePathIndex));
                            model.setDfEnabled((int) statement.getLong(isDfEnableIndex) != 0);
                            model.setDfWithTitle((int) statement.getLong(isDfWithTitleIndex) != 0);
                            model.setDfLanguage(statement.isNull(dfLanguageIndex) ? null : statement.getText(dfLanguageIndex));
                            model.setDfCredential(statement.isNull(dfCredentialIndex) ? null : statement.getText(dfCredentialIndex));
                            model.setWebServerEnabled((int) statement.getLong(isWebServerEnableIndex) != 0);
                            model.setReplyOnly((int) statement.getLong(isReplyOnlyIndex) != 0);
                            model.setOnScreenOff((int) statement.getLong(onScreenOffIndex) != 0);
                            model.setOnCharging((int) statement.getLong(onChargingIndex) != 0);
                            model.setOnSilent((int) statement.getLong(onSilentIndex) != 0);
                            model.setOnVibrate((int) statement.getLong(onVibrateIndex) != 0);
                            model.setOnRinging((int) statement.getLong(onRingingIndex) != 0);
                            model.setOnDoNotDisturb((int) statement.getLong(onDoNotDisturbIndex) != 0);
                            model.setWebServerUrl(statement.isNull(webServerUrlIndex) ? null : statement.getText(webServerUrlIndex));
                            model.setWebServerHeaderKeys(DataConverters.fromJsonList(statement.isNull(webServerHeaderKeyIndex) ? null : statement.getText(webServerHeaderKeyIndex)));
                            model.setWebServerHeaderValues(DataConverters.fromJsonList(statement.isNull(webServerHeaderValueIndex) ? null : statement.getText(webServerHeaderValueIndex)));
                            model.setPauseRuleType((int) statement.getLong(pauseRuleTypeIndex));
                            model.setPauseRuleTime((int) statement.getLong(pauseRuleTimeIndex));
                            model.setMaxReply((int) statement.getLong(maxReplyIndex));
                            model.setPosition(statement.getLong(positionIndex));
                            model.setGptEnabled((int) statement.getLong(isGptEnableIndex) != 0);
                            model.setGptApiKey(statement.isNull(gptApiKeyIndex) ? null : statement.getText(gptApiKeyIndex));
                            model.setGptModel(statement.isNull(gptModelIndex) ? null : statement.getText(gptModelIndex));
                            model.setGptTemperature(statement.isNull(gptTemperatureIndex) ? null : statement.getText(gptTemperatureIndex));
                            model.setGptTopP(statement.isNull(gptTopPIndex) ? null : statement.getText(gptTopPIndex));
                            model.setGptN(statement.isNull(gptNIndex) ? null : statement.getText(gptNIndex));
                            model.setGptStop(statement.isNull(gptStopIndex) ? null : statement.getText(gptStopIndex));
                            model.setGptMaxTokens(statement.isNull(gptMaxTokensIndex) ? null : statement.getText(gptMaxTokensIndex));
                            model.setGptPresencePenalty(statement.isNull(gptPresencePenaltyIndex) ? null : statement.getText(gptPresencePenaltyIndex));
                            model.setGptFrequencyPenalty(statement.isNull(gptFrequencyPenaltyIndex) ? null : statement.getText(gptFrequencyPenaltyIndex));
                            model.setGptErrorReply(statement.isNull(gptErrorReplyIndex) ? null : statement.getText(gptErrorReplyIndex));
                            model.setGeminiEnabled((int) statement.getLong(isGeminiEnableIndex) != 0);
                            model.setGeminiApiKey(statement.isNull(geminiApiKeyIndex) ? null : statement.getText(geminiApiKeyIndex));
                            model.setGeminiModel(statement.isNull(geminiModelIndex) ? null : statement.getText(geminiModelIndex));
                            model.setGeminiMaxTokens(statement.isNull(geminiMaxTokensIndex) ? null : statement.getText(geminiMaxTokensIndex));
                            model.setGeminiTemperature(statement.isNull(geminiTemperatureIndex) ? null : statement.getText(geminiTemperatureIndex));
                            model.setGeminiTopP(statement.isNull(geminiTopPIndex) ? null : statement.getText(geminiTopPIndex));
                            model.setGeminiTopK(statement.isNull(geminiTopKIndex) ? null : statement.getText(geminiTopKIndex));
                            model.setGeminiErrorReply(statement.isNull(geminiErrorReplyIndex) ? null : statement.getText(geminiErrorReplyIndex));
                            model.setGeminiPolicyViolationReply(statement.isNull(geminiPolicyViolationReplyIndex) ? null : statement.getText(geminiPolicyViolationReplyIndex));
                            model.setPrompt(statement.isNull(promptIndex) ? null : statement.getText(promptIndex));
                            model.setSpreadsheetEnabled((int) statement.getLong(isSpreadsheetEnableIndex) != 0);
                            // The spreadsheet id is set on the model here and read again from the
                            // row just below for the map lookup.
                            model.setSpreadsheetId(statement.isNull(spreadsheetIdIndex) ? null : statement.getText(spreadsheetIdIndex));
                            model.setId(statement.getLong(idIndex));
                            model.setCreateDate(dataConverters.parseDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                            model.setUpdateDate(dataConverters.parseDate(statement.isNull(updateDateIndex) ? null : statement.getText(updateDateIndex)));
                            // Read from the row rather than from the model, using the same
                            // isNull-then-getText pattern as the first pass, so it matches the
                            // keys stored there.
                            String spreadsheetId = statement.isNull(spreadsheetIdIndex) ? null : statement.getText(spreadsheetIdIndex);
                            ArrayList messages;
                            // A rule with id s takes the list stored under s; a rule with a NULL
                            // id goes to the else branch.
                            if (spreadsheetId != null) {
                                // Looks up the same string the first pass used as a key, so every
                                // non-null id here had an entry put in the map earlier.
                                messages = (ArrayList) spreadsheetMessages.get(spreadsheetId);
                            } else {
                                // Each rule without a spreadsheet id gets its own new empty list,
                                // so such rules never share a list with each other or with any id.
                                messages = new ArrayList<>();
                            }
                            // Each pair is built from the model and the list chosen above and
                            // appended in row order.
                            arrayList.add(new MessageRuleWithSpreadsheetMessageModel(model, messages));
                        }
                        // Returning inside the try still runs the finally block first, so the
                        // statement is closed before the caller receives the list.
                        return arrayList;
                    }
                    finally {
                        // Also runs when loadSpreadsheetMessages or a converter throws part way,
                        // so neither pass leaves the statement open.
                        statement.close();
                    }
                }
            }
        }
        catch (Throwable throwable) {
            // rethrowUnchecked never returns normally; the throw keyword only tells the compiler
            // this path ends, and the caller sees the original throwable, checked or not, with no
            // wrapper around it.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception declarations.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so no ClassCastException occurs and
        // the exact object that was caught is thrown; at the call in invoke T is inferred as
        // RuntimeException, which is why invoke needs no throws clause.
        throw (T) thrown;
    }
}
