/*
 * Binds one model object to an UPDATE statement for one of five tables, chosen by the kind fixed
 * at construction. i() returns the SQL text for that kind, and c() fills its placeholders by
 * 1-based position in exactly the column order that i() lists, so the two switches must change
 * together. Each case binds the row key a second time, last, for the WHERE clause. Each case also
 * takes its date formatter from the owning DAO. Nullable strings become NULL, booleans become 1 or
 * 0, and lists or day flags are stored as JSON text.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import app.storage.SqlStatement;
import com.prilavex.autoreply.models.ActiveSpreadSheetModel;
import com.prilavex.autoreply.models.MenuConfigModel;
import com.prilavex.autoreply.models.MenuReplyModel;
import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.TagModel;

/**
 * kind and owner are final, so every c() and i() call on one instance uses the same case and the
 * same owner object.
 */
public final class MultiUpdateAdapter extends com.bumptech.glide.d_2 {
	// Selects the table: 0 spreadsheet, 1 menu config, 2 menu reply, 3 reply rule, otherwise tags.
	public final int kind;

	/**
	 * kind is not checked; any value other than 0 to 3 selects tags. obj must be the type that
	 * kind's case casts it to: ActiveSpreadSheetDaoHolder for 0, MenuConfigDao for 1,
	 * ActionModeCallbackWrapper for 2, MessageRuleDao for 3, TagDao otherwise. Any other type
	 * makes c() throw ClassCastException.
	 */
	public MultiUpdateAdapter(Object obj , int kind){
		super();
		this.kind = kind;
		this.owner = obj;
	}

	// The DAO that owns this adapter; supplies the type converters.
	public final Object owner;

	/**
	 * Returns nothing and only binds values. The item is cast first and the owner right after, so
	 * a mismatched item or owner throws ClassCastException before any placeholder is bound. An
	 * unknown kind falls through to the tags case instead of failing.
	 */
	@Override
	public final void c(SqlStatement statement , Object item){
		switch(this.kind){
		    // Seven placeholders: six SET columns followed by the WHERE id.
		    case 0: {
		        ActiveSpreadSheetModel spreadsheet = (ActiveSpreadSheetModel) item;
		        ActiveSpreadSheetDaoHolder spreadsheetDao = (ActiveSpreadSheetDaoHolder) this.owner;
		        if(spreadsheet.getSpreadsheetId() == null){
		            statement.bindNull(1);
		        } else {
		            statement.bindString(1, spreadsheet.getSpreadsheetId());
		        }

		        if(spreadsheet.getSpreadsheetTitle() == null){
		            statement.bindNull(2);
		        } else {
		            statement.bindString(2, spreadsheet.getSpreadsheetTitle());
		        }

		        DataConverters converters = (DataConverters) spreadsheetDao.converters;
		        // The lastSyncAt, createDate and updateDate values go through the instance method
		        // formatDate and are bound as strings with no null branch, unlike the spreadsheet
		        // id and title above.
		        statement.bindString(3, converters.formatDate(spreadsheet.getLastSyncAt()));
		        // Position 4 writes the id back into the SET list, and position 7 is the WHERE
		        // key, so the row matched is the one whose id equals the model's current id. For
		        // example, id 5 gives SET …`id` = 5… WHERE `id` = 5, which leaves the key
		        // unchanged.
		        statement.bindLong(4, spreadsheet.getId());
		        statement.bindString(5, converters.formatDate(spreadsheet.getCreateDate()));
		        statement.bindString(6, converters.formatDate(spreadsheet.getUpdateDate()));
		        statement.bindLong(7, spreadsheet.getId());
		        return;
		    }
		    // This case has 29 placeholders: 28 SET columns followed by the WHERE id. The key is a
		    // string here, bound at position 1 and again at position 29.
		    case 1: {
		        MenuConfigModel menuConfig = (MenuConfigModel) item;
		        MenuConfigDao menuConfigDao = (MenuConfigDao) this.owner;
		        if(menuConfig.getId() == null){
		            statement.bindNull(1);
		        } else {
		            statement.bindString(1, menuConfig.getId());
		        }

		        DataConverters converters = (DataConverters) menuConfigDao.converters;
		        // List fields use the static formatListToJson and are stored as JSON text. Dates
		        // further down use the instance formatDate taken from the DAO's converters.
		        statement.bindString(2, DataConverters.formatListToJson(menuConfig.getWaAppType()));
		        statement.bindLong(3, menuConfig.getTextStyle());
		        statement.bindLong(4, menuConfig.getMinDelayInSecond());
		        statement.bindLong(5, menuConfig.getDelayInSecond());
		        statement.bindLong(6, menuConfig.getReplyTo());
		        statement.bindLong(7, menuConfig.getSpecificContactsOrGroupsCompareType());
		        if(menuConfig.getSpecificContactsOrGroups() == null){
		            statement.bindNull(8);
		        } else {
		            statement.bindString(8, menuConfig.getSpecificContactsOrGroups());
		        }

		        statement.bindLong(9, menuConfig.getIgnoreContactsOrGroupsCompareType());
		        if(menuConfig.getIgnoreContactsOrGroups() == null){
		            statement.bindNull(10);
		        } else {
		            statement.bindString(10, menuConfig.getIgnoreContactsOrGroups());
		        }

		        // Each flag is stored as 1 or 0 and sits in the position that i() gives its
		        // column. Moving one binding without also moving the column in i() shifts every
		        // later value into the wrong column.
		        statement.bindLong(11, (long) (menuConfig.isSpecificTime() ? 1 : 0));
		        // The days boolean array is stored as JSON text through formatBooleanArrayToJson,
		        // next to the start and end time lists.
		        statement.bindString(12, DataConverters.formatBooleanArrayToJson(menuConfig.getDays()));
		        statement.bindString(13, DataConverters.formatListToJson(menuConfig.getDayStartTime()));
		        statement.bindString(14, DataConverters.formatListToJson(menuConfig.getDayEndTime()));
		        if(menuConfig.getGoPreviousMenuMessage() == null){
		            statement.bindNull(15);
		        } else {
		            statement.bindString(15, menuConfig.getGoPreviousMenuMessage());
		        }

		        statement.bindLong(16, (long) (menuConfig.isGoToPreviousMenuMessage() ? 1 : 0));
		        if(menuConfig.getGoRootMenuMessage() == null){
		            statement.bindNull(17);
		        } else {
		            statement.bindString(17, menuConfig.getGoRootMenuMessage());
		        }

		        statement.bindLong(18, (long) (menuConfig.isGoToRootMenuMessage() ? 1 : 0));
		        if(menuConfig.getMainMenuMessage() == null){
		            statement.bindNull(19);
		        } else {
		            statement.bindString(19, menuConfig.getMainMenuMessage());
		        }

		        statement.bindLong(20, (long) (menuConfig.isMainMenuMessage() ? 1 : 0));
		        if(menuConfig.getHintMessage() == null){
		            statement.bindNull(21);
		        } else {
		            statement.bindString(21, menuConfig.getHintMessage());
		        }

		        statement.bindLong(22, (long) (menuConfig.isHintMessage() ? 1 : 0));
		        // The converters read from the menu config DAO are used only for these two date
		        // bindings.
		        statement.bindString(23, converters.formatDate(menuConfig.getCreateDate()));
		        statement.bindString(24, converters.formatDate(menuConfig.getUpdateDate()));
		        statement.bindLong(25, menuConfig.getPauseMenuType());
		        statement.bindLong(26, menuConfig.getPauseMenuTime());
		        statement.bindLong(27, (long) (menuConfig.isResetMenuReply() ? 1 : 0));
		        statement.bindLong(28, menuConfig.getResetMenuReplyTime());
		        // The WHERE key repeats the id from position 1. If the id is null, both positions
		        // become NULL, and in SQL `id` = NULL matches no row, so the update changes
		        // nothing.
		        if(menuConfig.getId() == null){
		            statement.bindNull(29);
		        } else {
		            statement.bindString(29, menuConfig.getId());
		        }

		        return;
		    }
		    // Ten placeholders: nine SET columns and the WHERE id, both taken from the string id.
		    case 2: {
		        MenuReplyModel menuReply = (MenuReplyModel) item;
		        // For this kind the formatter comes from the owner's queue field. The owner must
		        // therefore be an ActionModeCallbackWrapper whose queue holds a DataConverters, or
		        // the cast throws.
		        DataConverters converters = (DataConverters) ((ActionModeCallbackWrapper) this.owner).queue;
		        if(menuReply.getId() == null){
		            statement.bindNull(1);
		        } else {
		            statement.bindString(1, menuReply.getId());
		        }

		        if(menuReply.getRootId() == null){
		            statement.bindNull(2);
		        } else {
		            statement.bindString(2, menuReply.getRootId());
		        }

		        if(menuReply.getParentId() == null){
		            statement.bindNull(3);
		        } else {
		            statement.bindString(3, menuReply.getParentId());
		        }

		        if(menuReply.getTitle() == null){
		            statement.bindNull(4);
		        } else {
		            statement.bindString(4, menuReply.getTitle());
		        }

		        if(menuReply.getMessage() == null){
		            statement.bindNull(5);
		        } else {
		            statement.bindString(5, menuReply.getMessage());
		        }

		        statement.bindLong(6, menuReply.getPosition());
		        statement.bindLong(7, (long) (menuReply.isActive() ? 1 : 0));
		        // The createDate and updateDate values are formatted as strings and bound without
		        // a null branch, in positions 8 and 9 to match the SQL.
		        statement.bindString(8, converters.formatDate(menuReply.getCreateDate()));
		        statement.bindString(9, converters.formatDate(menuReply.getUpdateDate()));
		        // This is the same id as position 1. With a null id, both positions are NULL and
		        // the WHERE clause matches nothing.
		        if(menuReply.getId() == null){
		            statement.bindNull(10);
		        } else {
		            statement.bindString(10, menuReply.getId());
		        }

		        return;
		    }
		    // This is the largest statement, with 69 placeholders: 68 SET columns, then the WHERE
		    // id. Unlike the two string-keyed menu tables, its key is the number returned by
		    // getId().
		    case 3: {
		        MessageRuleModel rule = (MessageRuleModel) item;
		        MessageRuleDao ruleDao = (MessageRuleDao) this.owner;
		        if(rule.getRuleLabel() == null){
		            statement.bindNull(1);
		        } else {
		            statement.bindString(1, rule.getRuleLabel());
		        }

		        // From here on, each binding follows the SET list of i() one to one. Adding a
		        // column to the SQL without a matching binding here, or the reverse, shifts every
		        // later position.
		        statement.bindLong(2, rule.getWaAppType());
		        statement.bindLong(3, (long) (rule.isActive() ? 1 : 0));
		        if(rule.getReceivedMessagePattern() == null){
		            statement.bindNull(4);
		        } else {
		            statement.bindString(4, rule.getReceivedMessagePattern());
		        }

		        // The rule DAO supplies its formatter through the handler field. It is needed only
		        // for the two dates at positions 67 and 68.
		        DataConverters converters = (DataConverters) ruleDao.handler;
		        // The pattern, reply message, day time and header key/value lists all pass through
		        // formatListToJson and are bound as text, never as NULL.
		        statement.bindString(5, DataConverters.formatListToJson(rule.getReceivedMessagePatterns()));
		        statement.bindLong(6, rule.getReplyOption());
		        statement.bindLong(7, rule.getSimilarityThreshhold());
		        statement.bindString(8, DataConverters.formatListToJson(rule.getReplyMessages()));
		        statement.bindLong(9, rule.getTextStyle());
		        statement.bindLong(10, rule.getReplyType());
		        statement.bindLong(11, rule.getMinDelayInSecond());
		        statement.bindLong(12, rule.getDelayInSecond());
		        statement.bindLong(13, rule.getReplyTo());
		        statement.bindLong(14, rule.getSpecificContactsOrGroupsCompareType());
		        if(rule.getSpecificContactsOrGroups() == null){
		            statement.bindNull(15);
		        } else {
		            statement.bindString(15, rule.getSpecificContactsOrGroups());
		        }

		        statement.bindLong(16, rule.getIgnoreContactsOrGroupsCompareType());
		        if(rule.getIgnoreContactsOrGroups() == null){
		            statement.bindNull(17);
		        } else {
		            statement.bindString(17, rule.getIgnoreContactsOrGroups());
		        }

		        statement.bindLong(18, (long) (rule.isSpecificTime() ? 1 : 0));
		        statement.bindString(19, DataConverters.formatBooleanArrayToJson(rule.getDays()));
		        statement.bindString(20, DataConverters.formatListToJson(rule.getDayStartTime()));
		        statement.bindString(21, DataConverters.formatListToJson(rule.getDayEndTime()));
		        statement.bindLong(22, rule.getRepeatReply());
		        if(rule.getImagePath() == null){
		            statement.bindNull(23);
		        } else {
		            statement.bindString(23, rule.getImagePath());
		        }

		        statement.bindLong(24, (long) (rule.isDfEnable() ? 1 : 0));
		        statement.bindLong(25, (long) (rule.isDfWithTitle() ? 1 : 0));
		        if(rule.getDfLanguage() == null){
		            statement.bindNull(26);
		        } else {
		            statement.bindString(26, rule.getDfLanguage());
		        }

		        if(rule.getDfCredential() == null){
		            statement.bindNull(27);
		        } else {
		            statement.bindString(27, rule.getDfCredential());
		        }

		        // The web server flag, the reply-only flag and the six on… conditions fill
		        // positions 28 to 35, each stored as 1 or 0.
		        statement.bindLong(28, (long) (rule.isWebServerEnable() ? 1 : 0));
		        statement.bindLong(29, (long) (rule.isReplyOnly() ? 1 : 0));
		        statement.bindLong(30, (long) (rule.getOnScreenOff() ? 1 : 0));
		        statement.bindLong(31, (long) (rule.getOnCharging() ? 1 : 0));
		        statement.bindLong(32, (long) (rule.getOnSilent() ? 1 : 0));
		        statement.bindLong(33, (long) (rule.getOnVibrate() ? 1 : 0));
		        statement.bindLong(34, (long) (rule.getOnRinging() ? 1 : 0));
		        statement.bindLong(35, (long) (rule.getOnDoNotDisturb() ? 1 : 0));
		        if(rule.getWebServerUrl() == null){
		            statement.bindNull(36);
		        } else {
		            statement.bindString(36, rule.getWebServerUrl());
		        }

		        // The header keys and header values are two separate JSON lists at positions 37
		        // and 38. Nothing here checks that they have the same length.
		        statement.bindString(37, DataConverters.formatListToJson(rule.getWebServerHeaderKey()));
		        statement.bindString(38, DataConverters.formatListToJson(rule.getWebServerHeaderValue()));
		        statement.bindLong(39, rule.getPauseRuleType());
		        statement.bindLong(40, rule.getPauseRuleTime());
		        statement.bindLong(41, rule.getMaxReply());
		        statement.bindLong(42, rule.getPosition());
		        statement.bindLong(43, (long) (rule.isGptEnable() ? 1 : 0));
		        // Positions 44 to 53 are all optional strings, including number-like settings such
		        // as temperature, top-p and token limits. These are stored as text, not as
		        // numbers, and become NULL when unset.
		        if(rule.getGptApiKey() == null){
		            statement.bindNull(44);
		        } else {
		            statement.bindString(44, rule.getGptApiKey());
		        }

		        if(rule.getGptModel() == null){
		            statement.bindNull(45);
		        } else {
		            statement.bindString(45, rule.getGptModel());
		        }

		        if(rule.getGptTemperature() == null){
		            statement.bindNull(46);
		        } else {
		            statement.bindString(46, rule.getGptTemperature());
		        }

		        if(rule.getGptTopP() == null){
		            statement.bindNull(47);
		        } else {
		            statement.bindString(47, rule.getGptTopP());
		        }

		        if(rule.getGptN() == null){
		            statement.bindNull(48);
		        } else {
		            statement.bindString(48, rule.getGptN());
		        }

		        if(rule.getGptStop() == null){
		            statement.bindNull(49);
		        } else {
		            statement.bindString(49, rule.getGptStop());
		        }

		        if(rule.getGptMaxTokens() == null){
		            statement.bindNull(50);
		        } else {
		            statement.bindString(50, rule.getGptMaxTokens());
		        }

		        if(rule.getGptPresencePenalty() == null){
		            statement.bindNull(51);
		        } else {
		            statement.bindString(51, rule.getGptPresencePenalty());
		        }

		        if(rule.getGptFrequencyPenalty() == null){
		            statement.bindNull(52);
		        } else {
		            statement.bindString(52, rule.getGptFrequencyPenalty());
		        }

		        if(rule.getGptErrorReply() == null){
		            statement.bindNull(53);
		        } else {
		            statement.bindString(53, rule.getGptErrorReply());
		        }

		        // Positions 54 to 63 repeat the same pattern for the second group of model
		        // settings: one 1/0 enable flag followed by optional strings, ending with the
		        // prompt.
		        statement.bindLong(54, (long) (rule.isGeminiEnable() ? 1 : 0));
		        if(rule.getGeminiApiKey() == null){
		            statement.bindNull(55);
		        } else {
		            statement.bindString(55, rule.getGeminiApiKey());
		        }

		        if(rule.getGeminiModel() == null){
		            statement.bindNull(56);
		        } else {
		            statement.bindString(56, rule.getGeminiModel());
		        }

		        if(rule.getGeminiMaxTokens() == null){
		            statement.bindNull(57);
		        } else {
		            statement.bindString(57, rule.getGeminiMaxTokens());
		        }

		        if(rule.getGeminiTemperature() == null){
		            statement.bindNull(58);
		        } else {
		            statement.bindString(58, rule.getGeminiTemperature());
		        }

		        if(rule.getGeminiTopP() == null){
		            statement.bindNull(59);
		        } else {
		            statement.bindString(59, rule.getGeminiTopP());
		        }

		        if(rule.getGeminiTopK() == null){
		            statement.bindNull(60);
		        } else {
		            statement.bindString(60, rule.getGeminiTopK());
		        }

		        if(rule.getGeminiErrorReply() == null){
		            statement.bindNull(61);
		        } else {
		            statement.bindString(61, rule.getGeminiErrorReply());
		        }

		        if(rule.getGeminiPolicyViolationReply() == null){
		            statement.bindNull(62);
		        } else {
		            statement.bindString(62, rule.getGeminiPolicyViolationReply());
		        }

		        if(rule.getPrompt() == null){
		            statement.bindNull(63);
		        } else {
		            statement.bindString(63, rule.getPrompt());
		        }

		        // The spreadsheet link is a 1/0 flag at position 64, followed by the nullable
		        // spreadsheet id at position 65.
		        statement.bindLong(64, (long) (rule.isSpreadsheetEnable() ? 1 : 0));
		        if(rule.getSpreadsheetId() == null){
		            statement.bindNull(65);
		        } else {
		            statement.bindString(65, rule.getSpreadsheetId());
		        }

		        // The id is bound at position 66 for the SET list and again at position 69 for
		        // WHERE, so this update never changes a rule's id. For example, getId() 12 gives
		        // …`id` = 12… WHERE `id` = 12.
		        statement.bindLong(66, rule.getId());
		        statement.bindString(67, converters.formatDate(rule.getCreateDate()));
		        statement.bindString(68, converters.formatDate(rule.getUpdateDate()));
		        statement.bindLong(69, rule.getId());
		        return;
		    }
		    // This case runs for kind 4 and for any value outside 0 to 3, and binds seven
		    // placeholders for the tags table.
		    default: {
		        TagModel tag = (TagModel) item;
		        DataConverters converters = (DataConverters) ((TagDao) this.owner).converters;
		        if(tag.getTagTitle() == null){
		            statement.bindNull(1);
		        } else {
		            statement.bindString(1, tag.getTagTitle());
		        }

		        if(tag.getMessage() == null){
		            statement.bindNull(2);
		        } else {
		            statement.bindString(2, tag.getMessage());
		        }

		        // The active flag is stored as 1 or 0, and the numeric id is written back at
		        // position 4.
		        statement.bindLong(3, (long) (tag.isActive() ? 1 : 0));
		        statement.bindLong(4, tag.getId());
		        statement.bindString(5, converters.formatDate(tag.getCreateDate()));
		        statement.bindString(6, converters.formatDate(tag.getUpdateDate()));
		        // The WHERE key repeats the id from position 4, so the row matched is the tag
		        // whose id equals the model's id.
		        statement.bindLong(7, tag.getId());
		        return;
		    }
		}
	}

	/**
	 * Returns one fixed string per kind. Its placeholder count must equal the highest position
	 * that c() binds for the same kind: 7, 29, 10, 69, and 7 for the default.
	 */
	@Override
	public final String i(){
		return switch(this.kind) {
		    // With UPDATE OR ABORT, a constraint violation makes SQLite abort this statement and
		    // undo its changes, while keeping earlier statements in the same transaction.
		    case 0 -> "UPDATE OR ABORT `activespreadsheet` SET `spreadsheetId` = ?,`spreadsheetTitle` = ?,`lastSyncAt` = ?,`id` = ?,`createDate` = ?,`updateDate` = ? WHERE `id` = ?";
		    case 1 -> "UPDATE OR ABORT `menuconfig` SET `id` = ?,`waAppType` = ?,`textStyle` = ?,`minDelayInSecond` = ?,`delayInSecond` = ?,`replyTo` = ?,`specificContactsOrGroupsCompareType` = ?,`specificContactsOrGroups` = ?,`ignoreContactsOrGroupsCompareType` = ?,`ignoreContactsOrGroups` = ?,`isSpecificTime` = ?,`days` = ?,`dayStartTime` = ?,`dayEndTime` = ?,`goPreviousMenuMessage` = ?,`isGoToPreviousMenuMessage` = ?,`goRootMenuMessage` = ?,`isGoToRootMenuMessage` = ?,`mainMenuMessage` = ?,`isMainMenuMessage` = ?,`hintMessage` = ?,`isHintMessage` = ?,`createDate` = ?,`updateDate` = ?,`pauseMenuType` = ?,`pauseMenuTime` = ?,`isResetMenuReply` = ?,`resetMenuReplyTime` = ? WHERE `id` = ?";
		    case 2 -> "UPDATE OR ABORT `menureply` SET `id` = ?,`rootId` = ?,`parentId` = ?,`title` = ?,`message` = ?,`position` = ?,`isActive` = ?,`createDate` = ?,`updateDate` = ? WHERE `id` = ?";
		    case 3 -> "UPDATE OR ABORT `replyrule` SET `ruleLabel` = ?,`waAppType` = ?,`isActive` = ?,`receivedMessagePattern` = ?,`receivedMessagePatterns` = ?,`replyOption` = ?,`similarityThreshhold` = ?,`replyMessages` = ?,`textStyle` = ?,`replyType` = ?,`minDelayInSecond` = ?,`delayInSecond` = ?,`replyTo` = ?,`specificContactsOrGroupsCompareType` = ?,`specificContactsOrGroups` = ?,`ignoreContactsOrGroupsCompareType` = ?,`ignoreContactsOrGroups` = ?,`isSpecificTime` = ?,`days` = ?,`dayStartTime` = ?,`dayEndTime` = ?,`repeatReply` = ?,`imagePath` = ?,`isDfEnable` = ?,`isDfWithTitle` = ?,`dfLanguage` = ?,`dfCredential` = ?,`isWebServerEnable` = ?,`isReplyOnly` = ?,`onScreenOff` = ?,`onCharging` = ?,`onSilent` = ?,`onVibrate` = ?,`onRinging` = ?,`onDoNotDisturb` = ?,`webServerUrl` = ?,`webServerHeaderKey` = ?,`webServerHeaderValue` = ?,`pauseRuleType` = ?,`pauseRuleTime` = ?,`maxReply` = ?,`position` = ?,`isGptEnable` = ?,`gptApiKey` = ?,`gptModel` = ?,`gptTemperature` = ?,`gptTopP` = ?,`gptN` = ?,`gptStop` = ?,`gptMaxTokens` = ?,`gptPresencePenalty` = ?,`gptFrequencyPenalty` = ?,`gptErrorReply` = ?,`isGeminiEnable` = ?,`geminiApiKey` = ?,`geminiModel` = ?,`geminiMaxTokens` = ?,`geminiTemperature` = ?,`geminiTopP` = ?,`geminiTopK` = ?,`geminiErrorReply` = ?,`geminiPolicyViolationReply` = ?,`prompt` = ?,`isSpreadsheetEnable` = ?,`spreadsheetId` = ?,`id` = ?,`createDate` = ?,`updateDate` = ? WHERE `id` = ?";
		    // This default arm matches the default of c(), so an out-of-range kind still pairs the
		    // tags SQL with the tags bindings.
		    default -> "UPDATE OR ABORT `tags` SET `tagTitle` = ?,`message` = ?,`isActive` = ?,`id` = ?,`createDate` = ?,`updateDate` = ? WHERE `id` = ?";
		};
	}
}
