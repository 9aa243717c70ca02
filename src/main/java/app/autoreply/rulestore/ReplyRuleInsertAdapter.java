/*
 * Binds a MessageRuleModel into a 68-placeholder insert into the replyrule table. m() supplies the
 * SQL text, and c() binds the model's values onto a prepared statement. Both variants share one
 * column list and one placeholder layout, so the two branches of c() bind exactly the same values
 * and differ only in which statement m() returns. Lists, day flags and dates are turned into
 * strings through DataConverters, with the date formatter taken from the owning DAO's converters
 * instance. The column order in the SQL must match bind indexes 1 to 68 exactly, or values land in
 * the wrong columns.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import app.storage.SqlStatement;
import com.prilavex.autoreply.models.MessageRuleModel;

import java.util.ArrayList;

public final class ReplyRuleInsertAdapter extends com.bumptech.glide.e_2 {
    /**
     * Selects the SQL in m(). 0 means insert-or-replace, and any other value means
     * insert-or-abort. c() binds the same values for both.
     */
    public final int variant;
    /**
     * The DAO that owns this adapter. c() reads its converters field to format the create and
     * update dates.
     */
    public final MessageRuleDao db;

    public ReplyRuleInsertAdapter(MessageRuleDao messageRuleDao, int variant) {
        super();
        this.variant = variant;
        this.db = messageRuleDao;
    }

    // Variant 0 replaces an existing row, every other variant aborts on conflict.
    @Override // com.bumptech.glide.e_2
    public final String m() {
        switch (this.variant) {
            case 0:
                // The 66th placeholder is wrapped in nullif(?, 0), so a model whose id is 0 is
                // inserted with NULL in the id column rather than 0. What NULL then becomes
                // depends on how the table defines id. Every other placeholder is a plain value.
                return "INSERT OR REPLACE INTO `replyrule` (`ruleLabel`,`waAppType`,`isActive`,`receivedMessagePattern`,`receivedMessagePatterns`,`replyOption`,`similarityThreshhold`,`replyMessages`,`textStyle`,`replyType`,`minDelayInSecond`,`delayInSecond`,`replyTo`,`specificContactsOrGroupsCompareType`,`specificContactsOrGroups`,`ignoreContactsOrGroupsCompareType`,`ignoreContactsOrGroups`,`isSpecificTime`,`days`,`dayStartTime`,`dayEndTime`,`repeatReply`,`imagePath`,`isDfEnable`,`isDfWithTitle`,`dfLanguage`,`dfCredential`,`isWebServerEnable`,`isReplyOnly`,`onScreenOff`,`onCharging`,`onSilent`,`onVibrate`,`onRinging`,`onDoNotDisturb`,`webServerUrl`,`webServerHeaderKey`,`webServerHeaderValue`,`pauseRuleType`,`pauseRuleTime`,`maxReply`,`position`,`isGptEnable`,`gptApiKey`,`gptModel`,`gptTemperature`,`gptTopP`,`gptN`,`gptStop`,`gptMaxTokens`,`gptPresencePenalty`,`gptFrequencyPenalty`,`gptErrorReply`,`isGeminiEnable`,`geminiApiKey`,`geminiModel`,`geminiMaxTokens`,`geminiTemperature`,`geminiTopP`,`geminiTopK`,`geminiErrorReply`,`geminiPolicyViolationReply`,`prompt`,`isSpreadsheetEnable`,`spreadsheetId`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            default:
                // Same columns and placeholders as the replace form, so c() can serve both. With
                // OR ABORT, a row that conflicts on a unique key makes the statement fail instead
                // of overwriting the stored rule.
                return "INSERT OR ABORT INTO `replyrule` (`ruleLabel`,`waAppType`,`isActive`,`receivedMessagePattern`,`receivedMessagePatterns`,`replyOption`,`similarityThreshhold`,`replyMessages`,`textStyle`,`replyType`,`minDelayInSecond`,`delayInSecond`,`replyTo`,`specificContactsOrGroupsCompareType`,`specificContactsOrGroups`,`ignoreContactsOrGroupsCompareType`,`ignoreContactsOrGroups`,`isSpecificTime`,`days`,`dayStartTime`,`dayEndTime`,`repeatReply`,`imagePath`,`isDfEnable`,`isDfWithTitle`,`dfLanguage`,`dfCredential`,`isWebServerEnable`,`isReplyOnly`,`onScreenOff`,`onCharging`,`onSilent`,`onVibrate`,`onRinging`,`onDoNotDisturb`,`webServerUrl`,`webServerHeaderKey`,`webServerHeaderValue`,`pauseRuleType`,`pauseRuleTime`,`maxReply`,`position`,`isGptEnable`,`gptApiKey`,`gptModel`,`gptTemperature`,`gptTopP`,`gptN`,`gptStop`,`gptMaxTokens`,`gptPresencePenalty`,`gptFrequencyPenalty`,`gptErrorReply`,`isGeminiEnable`,`geminiApiKey`,`geminiModel`,`geminiMaxTokens`,`geminiTemperature`,`geminiTopP`,`geminiTopK`,`geminiErrorReply`,`geminiPolicyViolationReply`,`prompt`,`isSpreadsheetEnable`,`spreadsheetId`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
        }
    }

    @Override // com.bumptech.glide.e_2
    public final void c(SqlStatement sqlStatement, Object obj) {
        // Both branches bind identical values at identical indexes. Adding or removing a column
        // means changing both SQL strings and both branches together and keeping the indexes
        // aligned.
        switch (this.variant) {
            case 0:
                // obj must be a MessageRuleModel, or the cast throws ClassCastException before
                // anything is bound.
                MessageRuleModel messageRuleModel = (MessageRuleModel) obj;
                // Every nullable string follows this pattern: bindNull when the getter returns
                // null, otherwise bindString. A stored NULL therefore stays distinct from an empty
                // string.
                if (messageRuleModel.getRuleLabel() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, messageRuleModel.getRuleLabel());
                }
                // Integer fields are bound with bindLong. Columns 2, 6, 7 and 9 to 14 are numeric.
                sqlStatement.bindLong(2, messageRuleModel.getWaAppType());
                // Booleans are stored as 1 or 0. The same mapping is used for every is* getter in
                // this method.
                sqlStatement.bindLong(3, messageRuleModel.isActive() ? 1L : 0L);
                if (messageRuleModel.getReceivedPattern() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, messageRuleModel.getReceivedPattern());
                }
                // The converters instance is fetched here but used only for the two dates at
                // indexes 67 and 68. The list and boolean encoders are called statically.
                DataConverters dataConverters = (DataConverters) this.db.converters;
                ArrayList<String> receivedPatterns = messageRuleModel.getReceivedPatterns();
                // The pattern list is bound with bindString and no null branch. Column 5 always
                // receives whatever string toJsonList produces, while column 4 holds the single
                // pattern and may be NULL.
                sqlStatement.bindString(5, DataConverters.toJsonList(receivedPatterns));
                sqlStatement.bindLong(6, messageRuleModel.getReplyOption());
                sqlStatement.bindLong(7, messageRuleModel.getSimilarityThreshold());
                ArrayList<String> replyMessages = messageRuleModel.getReplyMessages();
                // The reply texts are stored the same way as the patterns, as one JSON list string
                // in column 8.
                sqlStatement.bindString(8, DataConverters.toJsonList(replyMessages));
                sqlStatement.bindLong(9, messageRuleModel.getTextStyle());
                sqlStatement.bindLong(10, messageRuleModel.getReplyType());
                sqlStatement.bindLong(11, messageRuleModel.getMinDelayInSecond());
                sqlStatement.bindLong(12, messageRuleModel.getDelayInSecond());
                sqlStatement.bindLong(13, messageRuleModel.getReplyTo());
                // Columns 14 and 16 hold compare types for the contact lists in columns 15 and 17.
                // Each list is stored as one nullable string rather than a JSON list.
                sqlStatement.bindLong(14, messageRuleModel.getSpecificCompareType());
                if (messageRuleModel.getSpecificContacts() == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, messageRuleModel.getSpecificContacts());
                }
                sqlStatement.bindLong(16, messageRuleModel.getIgnoreCompareType());
                if (messageRuleModel.getIgnoreContacts() == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, messageRuleModel.getIgnoreContacts());
                }
                sqlStatement.bindLong(18, messageRuleModel.isSpecificTime() ? 1L : 0L);
                // Days use the boolean-list encoder, while the start and end times in columns 20
                // and 21 use the string-list encoder. All three are bound without a null branch.
                sqlStatement.bindString(19, DataConverters.toJsonBooleans(messageRuleModel.getDays()));
                sqlStatement.bindString(20, DataConverters.toJsonList(messageRuleModel.getDayStartTimes()));
                sqlStatement.bindString(21, DataConverters.toJsonList(messageRuleModel.getDayEndTimes()));
                sqlStatement.bindLong(22, messageRuleModel.getRepeatReply());
                if (messageRuleModel.getImagePath() == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, messageRuleModel.getImagePath());
                }
                // Columns 24 and 25 are flags for the df settings. Columns 26 and 27 hold its
                // language and credential as nullable strings.
                sqlStatement.bindLong(24, messageRuleModel.isDfEnabled() ? 1L : 0L);
                sqlStatement.bindLong(25, messageRuleModel.isDfWithTitle() ? 1L : 0L);
                if (messageRuleModel.getDfLanguage() == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, messageRuleModel.getDfLanguage());
                }
                if (messageRuleModel.getDfCredential() == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, messageRuleModel.getDfCredential());
                }
                // Columns 28 to 35 hold on/off flags, each stored as 1 or 0 in the order of the
                // column list.
                sqlStatement.bindLong(28, messageRuleModel.isWebServerEnabled() ? 1L : 0L);
                sqlStatement.bindLong(29, messageRuleModel.isReplyOnly() ? 1L : 0L);
                sqlStatement.bindLong(30, messageRuleModel.isOnScreenOff() ? 1L : 0L);
                sqlStatement.bindLong(31, messageRuleModel.isOnCharging() ? 1L : 0L);
                sqlStatement.bindLong(32, messageRuleModel.isOnSilent() ? 1L : 0L);
                sqlStatement.bindLong(33, messageRuleModel.isOnVibrate() ? 1L : 0L);
                sqlStatement.bindLong(34, messageRuleModel.isOnRinging() ? 1L : 0L);
                sqlStatement.bindLong(35, messageRuleModel.isOnDoNotDisturb() ? 1L : 0L);
                if (messageRuleModel.getWebServerUrl() == null) {
                    sqlStatement.bindNull(36);
                } else {
                    sqlStatement.bindString(36, messageRuleModel.getWebServerUrl());
                }
                // Header keys and header values are stored as two separate JSON lists in columns
                // 37 and 38, encoded one after the other with the same converter.
                sqlStatement.bindString(37, DataConverters.toJsonList(messageRuleModel.getWebServerHeaderKeys()));
                sqlStatement.bindString(38, DataConverters.toJsonList(messageRuleModel.getWebServerHeaderValues()));
                // Columns 39 to 42 hold pause type, pause time, reply limit and position as plain
                // integers.
                sqlStatement.bindLong(39, messageRuleModel.getPauseRuleType());
                sqlStatement.bindLong(40, messageRuleModel.getPauseRuleTime());
                sqlStatement.bindLong(41, messageRuleModel.getMaxReply());
                sqlStatement.bindLong(42, messageRuleModel.getPosition());
                // Column 43 is a flag. Columns 44 to 53 are the matching model settings, each a
                // nullable string, including numeric-looking settings such as temperature and
                // token limits, which are stored as text.
                sqlStatement.bindLong(43, messageRuleModel.isGptEnabled() ? 1L : 0L);
                if (messageRuleModel.getGptApiKey() == null) {
                    sqlStatement.bindNull(44);
                } else {
                    sqlStatement.bindString(44, messageRuleModel.getGptApiKey());
                }
                if (messageRuleModel.getGptModel() == null) {
                    sqlStatement.bindNull(45);
                } else {
                    sqlStatement.bindString(45, messageRuleModel.getGptModel());
                }
                if (messageRuleModel.getGptTemperature() == null) {
                    sqlStatement.bindNull(46);
                } else {
                    sqlStatement.bindString(46, messageRuleModel.getGptTemperature());
                }
                if (messageRuleModel.getGptTopP() == null) {
                    sqlStatement.bindNull(47);
                } else {
                    sqlStatement.bindString(47, messageRuleModel.getGptTopP());
                }
                if (messageRuleModel.getGptN() == null) {
                    sqlStatement.bindNull(48);
                } else {
                    sqlStatement.bindString(48, messageRuleModel.getGptN());
                }
                if (messageRuleModel.getGptStop() == null) {
                    sqlStatement.bindNull(49);
                } else {
                    sqlStatement.bindString(49, messageRuleModel.getGptStop());
                }
                if (messageRuleModel.getGptMaxTokens() == null) {
                    sqlStatement.bindNull(50);
                } else {
                    sqlStatement.bindString(50, messageRuleModel.getGptMaxTokens());
                }
                if (messageRuleModel.getGptPresencePenalty() == null) {
                    sqlStatement.bindNull(51);
                } else {
                    sqlStatement.bindString(51, messageRuleModel.getGptPresencePenalty());
                }
                if (messageRuleModel.getGptFrequencyPenalty() == null) {
                    sqlStatement.bindNull(52);
                } else {
                    sqlStatement.bindString(52, messageRuleModel.getGptFrequencyPenalty());
                }
                if (messageRuleModel.getGptErrorReply() == null) {
                    sqlStatement.bindNull(53);
                } else {
                    sqlStatement.bindString(53, messageRuleModel.getGptErrorReply());
                }
                // Column 54 is the flag for the second model block. Columns 55 to 62 hold its
                // settings as nullable strings, following the same pattern as columns 44 to 53.
                sqlStatement.bindLong(54, messageRuleModel.isGeminiEnabled() ? 1L : 0L);
                if (messageRuleModel.getGeminiApiKey() == null) {
                    sqlStatement.bindNull(55);
                } else {
                    sqlStatement.bindString(55, messageRuleModel.getGeminiApiKey());
                }
                if (messageRuleModel.getGeminiModel() == null) {
                    sqlStatement.bindNull(56);
                } else {
                    sqlStatement.bindString(56, messageRuleModel.getGeminiModel());
                }
                if (messageRuleModel.getGeminiMaxTokens() == null) {
                    sqlStatement.bindNull(57);
                } else {
                    sqlStatement.bindString(57, messageRuleModel.getGeminiMaxTokens());
                }
                if (messageRuleModel.getGeminiTemperature() == null) {
                    sqlStatement.bindNull(58);
                } else {
                    sqlStatement.bindString(58, messageRuleModel.getGeminiTemperature());
                }
                if (messageRuleModel.getGeminiTopP() == null) {
                    sqlStatement.bindNull(59);
                } else {
                    sqlStatement.bindString(59, messageRuleModel.getGeminiTopP());
                }
                if (messageRuleModel.getGeminiTopK() == null) {
                    sqlStatement.bindNull(60);
                } else {
                    sqlStatement.bindString(60, messageRuleModel.getGeminiTopK());
                }
                if (messageRuleModel.getGeminiErrorReply() == null) {
                    sqlStatement.bindNull(61);
                } else {
                    sqlStatement.bindString(61, messageRuleModel.getGeminiErrorReply());
                }
                if (messageRuleModel.getGeminiPolicyViolationReply() == null) {
                    sqlStatement.bindNull(62);
                } else {
                    sqlStatement.bindString(62, messageRuleModel.getGeminiPolicyViolationReply());
                }
                // The prompt text in column 63 is nullable, like the settings before it.
                if (messageRuleModel.getPrompt() == null) {
                    sqlStatement.bindNull(63);
                } else {
                    sqlStatement.bindString(63, messageRuleModel.getPrompt());
                }
                // The spreadsheet flag goes to column 64 and its id to column 65, which may be
                // NULL.
                sqlStatement.bindLong(64, messageRuleModel.isSpreadsheetEnabled() ? 1L : 0L);
                if (messageRuleModel.getSpreadsheetId() == null) {
                    sqlStatement.bindNull(65);
                } else {
                    sqlStatement.bindString(65, messageRuleModel.getSpreadsheetId());
                }
                // The id is bound as a plain long. The nullif in the SQL then maps an id of 0 to
                // NULL.
                sqlStatement.bindLong(66, messageRuleModel.getId());
                // Both timestamps go through the DAO's converters instance and are stored as
                // formatted strings, with no null branch.
                sqlStatement.bindString(67, dataConverters.formatDate(messageRuleModel.getCreateDate()));
                sqlStatement.bindString(68, dataConverters.formatDate(messageRuleModel.getUpdateDate()));
                // Returning here keeps the replace variant from falling through into the abort
                // variant's bindings.
                return;
            default:
                // Any variant other than 0 binds exactly as the branch above. Only the SQL chosen
                // in m() differs.
                MessageRuleModel messageRuleModel2 = (MessageRuleModel) obj;
                if (messageRuleModel2.getRuleLabel() == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, messageRuleModel2.getRuleLabel());
                }
                sqlStatement.bindLong(2, messageRuleModel2.getWaAppType());
                sqlStatement.bindLong(3, messageRuleModel2.isActive() ? 1L : 0L);
                if (messageRuleModel2.getReceivedPattern() == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, messageRuleModel2.getReceivedPattern());
                }
                // As in variant 0, the converters instance is used only for the dates at the end
                // of this branch.
                DataConverters dataConverters2 = (DataConverters) this.db.converters;
                ArrayList<String> receivedPatterns2 = messageRuleModel2.getReceivedPatterns();
                sqlStatement.bindString(5, DataConverters.toJsonList(receivedPatterns2));
                sqlStatement.bindLong(6, messageRuleModel2.getReplyOption());
                sqlStatement.bindLong(7, messageRuleModel2.getSimilarityThreshold());
                ArrayList<String> replyMessages2 = messageRuleModel2.getReplyMessages();
                sqlStatement.bindString(8, DataConverters.toJsonList(replyMessages2));
                sqlStatement.bindLong(9, messageRuleModel2.getTextStyle());
                sqlStatement.bindLong(10, messageRuleModel2.getReplyType());
                sqlStatement.bindLong(11, messageRuleModel2.getMinDelayInSecond());
                sqlStatement.bindLong(12, messageRuleModel2.getDelayInSecond());
                sqlStatement.bindLong(13, messageRuleModel2.getReplyTo());
                sqlStatement.bindLong(14, messageRuleModel2.getSpecificCompareType());
                if (messageRuleModel2.getSpecificContacts() == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindString(15, messageRuleModel2.getSpecificContacts());
                }
                sqlStatement.bindLong(16, messageRuleModel2.getIgnoreCompareType());
                if (messageRuleModel2.getIgnoreContacts() == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindString(17, messageRuleModel2.getIgnoreContacts());
                }
                // Day flags and times are encoded as in variant 0: booleans with toJsonBooleans,
                // and start and end times with toJsonList.
                sqlStatement.bindLong(18, messageRuleModel2.isSpecificTime() ? 1L : 0L);
                sqlStatement.bindString(19, DataConverters.toJsonBooleans(messageRuleModel2.getDays()));
                sqlStatement.bindString(20, DataConverters.toJsonList(messageRuleModel2.getDayStartTimes()));
                sqlStatement.bindString(21, DataConverters.toJsonList(messageRuleModel2.getDayEndTimes()));
                sqlStatement.bindLong(22, messageRuleModel2.getRepeatReply());
                if (messageRuleModel2.getImagePath() == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindString(23, messageRuleModel2.getImagePath());
                }
                sqlStatement.bindLong(24, messageRuleModel2.isDfEnabled() ? 1L : 0L);
                sqlStatement.bindLong(25, messageRuleModel2.isDfWithTitle() ? 1L : 0L);
                if (messageRuleModel2.getDfLanguage() == null) {
                    sqlStatement.bindNull(26);
                } else {
                    sqlStatement.bindString(26, messageRuleModel2.getDfLanguage());
                }
                if (messageRuleModel2.getDfCredential() == null) {
                    sqlStatement.bindNull(27);
                } else {
                    sqlStatement.bindString(27, messageRuleModel2.getDfCredential());
                }
                sqlStatement.bindLong(28, messageRuleModel2.isWebServerEnabled() ? 1L : 0L);
                sqlStatement.bindLong(29, messageRuleModel2.isReplyOnly() ? 1L : 0L);
                sqlStatement.bindLong(30, messageRuleModel2.isOnScreenOff() ? 1L : 0L);
                sqlStatement.bindLong(31, messageRuleModel2.isOnCharging() ? 1L : 0L);
                sqlStatement.bindLong(32, messageRuleModel2.isOnSilent() ? 1L : 0L);
                sqlStatement.bindLong(33, messageRuleModel2.isOnVibrate() ? 1L : 0L);
                sqlStatement.bindLong(34, messageRuleModel2.isOnRinging() ? 1L : 0L);
                sqlStatement.bindLong(35, messageRuleModel2.isOnDoNotDisturb() ? 1L : 0L);
                if (messageRuleModel2.getWebServerUrl() == null) {
                    sqlStatement.bindNull(36);
                } else {
                    sqlStatement.bindString(36, messageRuleModel2.getWebServerUrl());
                }
                // Header keys and values again fill columns 37 and 38 as two JSON lists.
                sqlStatement.bindString(37, DataConverters.toJsonList(messageRuleModel2.getWebServerHeaderKeys()));
                sqlStatement.bindString(38, DataConverters.toJsonList(messageRuleModel2.getWebServerHeaderValues()));
                sqlStatement.bindLong(39, messageRuleModel2.getPauseRuleType());
                sqlStatement.bindLong(40, messageRuleModel2.getPauseRuleTime());
                sqlStatement.bindLong(41, messageRuleModel2.getMaxReply());
                sqlStatement.bindLong(42, messageRuleModel2.getPosition());
                // Columns 43 to 62 repeat the two model-settings blocks: a flag, then nullable
                // strings.
                sqlStatement.bindLong(43, messageRuleModel2.isGptEnabled() ? 1L : 0L);
                if (messageRuleModel2.getGptApiKey() == null) {
                    sqlStatement.bindNull(44);
                } else {
                    sqlStatement.bindString(44, messageRuleModel2.getGptApiKey());
                }
                if (messageRuleModel2.getGptModel() == null) {
                    sqlStatement.bindNull(45);
                } else {
                    sqlStatement.bindString(45, messageRuleModel2.getGptModel());
                }
                if (messageRuleModel2.getGptTemperature() == null) {
                    sqlStatement.bindNull(46);
                } else {
                    sqlStatement.bindString(46, messageRuleModel2.getGptTemperature());
                }
                if (messageRuleModel2.getGptTopP() == null) {
                    sqlStatement.bindNull(47);
                } else {
                    sqlStatement.bindString(47, messageRuleModel2.getGptTopP());
                }
                if (messageRuleModel2.getGptN() == null) {
                    sqlStatement.bindNull(48);
                } else {
                    sqlStatement.bindString(48, messageRuleModel2.getGptN());
                }
                if (messageRuleModel2.getGptStop() == null) {
                    sqlStatement.bindNull(49);
                } else {
                    sqlStatement.bindString(49, messageRuleModel2.getGptStop());
                }
                if (messageRuleModel2.getGptMaxTokens() == null) {
                    sqlStatement.bindNull(50);
                } else {
                    sqlStatement.bindString(50, messageRuleModel2.getGptMaxTokens());
                }
                if (messageRuleModel2.getGptPresencePenalty() == null) {
                    sqlStatement.bindNull(51);
                } else {
                    sqlStatement.bindString(51, messageRuleModel2.getGptPresencePenalty());
                }
                if (messageRuleModel2.getGptFrequencyPenalty() == null) {
                    sqlStatement.bindNull(52);
                } else {
                    sqlStatement.bindString(52, messageRuleModel2.getGptFrequencyPenalty());
                }
                if (messageRuleModel2.getGptErrorReply() == null) {
                    sqlStatement.bindNull(53);
                } else {
                    sqlStatement.bindString(53, messageRuleModel2.getGptErrorReply());
                }
                sqlStatement.bindLong(54, messageRuleModel2.isGeminiEnabled() ? 1L : 0L);
                if (messageRuleModel2.getGeminiApiKey() == null) {
                    sqlStatement.bindNull(55);
                } else {
                    sqlStatement.bindString(55, messageRuleModel2.getGeminiApiKey());
                }
                if (messageRuleModel2.getGeminiModel() == null) {
                    sqlStatement.bindNull(56);
                } else {
                    sqlStatement.bindString(56, messageRuleModel2.getGeminiModel());
                }
                if (messageRuleModel2.getGeminiMaxTokens() == null) {
                    sqlStatement.bindNull(57);
                } else {
                    sqlStatement.bindString(57, messageRuleModel2.getGeminiMaxTokens());
                }
                if (messageRuleModel2.getGeminiTemperature() == null) {
                    sqlStatement.bindNull(58);
                } else {
                    sqlStatement.bindString(58, messageRuleModel2.getGeminiTemperature());
                }
                if (messageRuleModel2.getGeminiTopP() == null) {
                    sqlStatement.bindNull(59);
                } else {
                    sqlStatement.bindString(59, messageRuleModel2.getGeminiTopP());
                }
                if (messageRuleModel2.getGeminiTopK() == null) {
                    sqlStatement.bindNull(60);
                } else {
                    sqlStatement.bindString(60, messageRuleModel2.getGeminiTopK());
                }
                if (messageRuleModel2.getGeminiErrorReply() == null) {
                    sqlStatement.bindNull(61);
                } else {
                    sqlStatement.bindString(61, messageRuleModel2.getGeminiErrorReply());
                }
                if (messageRuleModel2.getGeminiPolicyViolationReply() == null) {
                    sqlStatement.bindNull(62);
                } else {
                    sqlStatement.bindString(62, messageRuleModel2.getGeminiPolicyViolationReply());
                }
                if (messageRuleModel2.getPrompt() == null) {
                    sqlStatement.bindNull(63);
                } else {
                    sqlStatement.bindString(63, messageRuleModel2.getPrompt());
                }
                // Spreadsheet flag and id, at the same indexes as in variant 0.
                sqlStatement.bindLong(64, messageRuleModel2.isSpreadsheetEnabled() ? 1L : 0L);
                if (messageRuleModel2.getSpreadsheetId() == null) {
                    sqlStatement.bindNull(65);
                } else {
                    sqlStatement.bindString(65, messageRuleModel2.getSpreadsheetId());
                }
                // Id and dates close the bindings. Id 0 becomes NULL through the SQL, and the
                // dates are formatted by the DAO's converters.
                sqlStatement.bindLong(66, messageRuleModel2.getId());
                sqlStatement.bindString(67, dataConverters2.formatDate(messageRuleModel2.getCreateDate()));
                sqlStatement.bindString(68, dataConverters2.formatDate(messageRuleModel2.getUpdateDate()));
                return;
        }
    }
}
