/*
 * Each extension function writes one model property, and its nullable parameter lets a missing
 * value arrive as null so the function decides what the property gets instead. Beyond the text
 * fallback, the last-sync date falls back to the current time and the reply list to a new empty
 * list, while dates, the days array and primitive values pass through unchanged. Several functions
 * share a name, such as setSpreadsheetId and setActive, and Kotlin picks one by the receiver type.
 */
package app.query

import base.NavDestinationFilter
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.models.TagModel

/*
 * The setters the generated row readers of this package call on the Kotlin models (Kotlin code
 * cannot call a property's JVM setter by name); each sets the property, a NULL text column
 * becoming the empty text the model defaults to.
 */

internal fun NavDestinationFilter.setId(value: Long) { id = value }
/**
 * The date setters store null as given, unlike the text setters, so a model read with no date
 * keeps a null date.
 */
internal fun NavDestinationFilter.setCreateDate(value: java.util.Date?) { createDate = value }
internal fun NavDestinationFilter.setUpdateDate(value: java.util.Date?) { updateDate = value }
/**
 * A null last-sync date becomes the time of this call rather than null, so two models read from
 * the same empty value get slightly different timestamps.
 */
internal fun ActiveSpreadSheetModel.setLastSyncAt(value: java.util.Date?) { lastSyncAt = value ?: java.util.Date() }
/**
 * Same name as the setters on SpreadSheetMessageModel and MessageRuleModel; the receiver type
 * chooses which one a call reaches.
 */
internal fun ActiveSpreadSheetModel.setSpreadsheetId(value: String?) { spreadsheetId = value ?: "" }
internal fun ActiveSpreadSheetModel.setSpreadsheetTitle(value: String?) { spreadsheetTitle = value ?: "" }
internal fun SpreadSheetMessageModel.setReceiveMessage(value: String?) { receiveMessage = value ?: "" }
internal fun SpreadSheetMessageModel.setReplyMessage(value: String?) { replyMessage = value ?: "" }
internal fun SpreadSheetMessageModel.setRowId(value: String?) { rowId = value ?: "" }
internal fun SpreadSheetMessageModel.setSpreadsheetId(value: String?) { spreadsheetId = value ?: "" }
/**
 * Writes isActive, while the MessageRuleModel setter of the same name writes active.
 */
internal fun TagModel.setActive(value: Boolean) { isActive = value }
internal fun TagModel.setMessage(value: String?) { message = value ?: "" }
internal fun TagModel.setTagTitle(value: String?) { tagTitle = value ?: "" }
internal fun MessageRuleModel.setActive(value: Boolean) { active = value }
/**
 * The days array is stored as given, null included, so days can be null after a read.
 */
internal fun MessageRuleModel.setDays(value: Array<Boolean>?) { days = value }
/**
 * Int and Boolean setters take primitives, so there is no null handling and the value is stored as
 * is.
 */
internal fun MessageRuleModel.setDelayInSecond(value: Int) { delayInSecond = value }
internal fun MessageRuleModel.setDfCredential(value: String?) { dfCredential = value ?: "" }
internal fun MessageRuleModel.setDfLanguage(value: String?) { dfLanguage = value ?: "" }
internal fun MessageRuleModel.setDfWithTitle(value: Boolean) { dfWithTitle = value }
internal fun MessageRuleModel.setGeminiApiKey(value: String?) { geminiApiKey = value ?: "" }
internal fun MessageRuleModel.setGeminiErrorReply(value: String?) { geminiErrorReply = value ?: "" }
/**
 * Numeric-looking Gemini settings such as max tokens, temperature and the top values are text
 * here, so a null becomes an empty string, not a number.
 */
internal fun MessageRuleModel.setGeminiMaxTokens(value: String?) { geminiMaxTokens = value ?: "" }
internal fun MessageRuleModel.setGeminiModel(value: String?) { geminiModel = value ?: "" }
internal fun MessageRuleModel.setGeminiPolicyViolationReply(value: String?) { geminiPolicyViolationReply = value ?: "" }
internal fun MessageRuleModel.setGeminiTemperature(value: String?) { geminiTemperature = value ?: "" }
internal fun MessageRuleModel.setGeminiTopK(value: String?) { geminiTopK = value ?: "" }
internal fun MessageRuleModel.setGeminiTopP(value: String?) { geminiTopP = value ?: "" }
internal fun MessageRuleModel.setGptApiKey(value: String?) { gptApiKey = value ?: "" }
internal fun MessageRuleModel.setGptErrorReply(value: String?) { gptErrorReply = value ?: "" }
/**
 * The GPT tuning values are likewise text; a null read leaves them as an empty string rather than
 * any default number.
 */
internal fun MessageRuleModel.setGptFrequencyPenalty(value: String?) { gptFrequencyPenalty = value ?: "" }
internal fun MessageRuleModel.setGptMaxTokens(value: String?) { gptMaxTokens = value ?: "" }
internal fun MessageRuleModel.setGptModel(value: String?) { gptModel = value ?: "" }
internal fun MessageRuleModel.setGptN(value: String?) { gptN = value ?: "" }
internal fun MessageRuleModel.setGptPresencePenalty(value: String?) { gptPresencePenalty = value ?: "" }
internal fun MessageRuleModel.setGptStop(value: String?) { gptStop = value ?: "" }
internal fun MessageRuleModel.setGptTemperature(value: String?) { gptTemperature = value ?: "" }
internal fun MessageRuleModel.setGptTopP(value: String?) { gptTopP = value ?: "" }
internal fun MessageRuleModel.setImagePath(value: String?) { imagePath = value ?: "" }
internal fun MessageRuleModel.setMaxReply(value: Int) { maxReply = value }
internal fun MessageRuleModel.setMinDelayInSecond(value: Int) { minDelayInSecond = value }
internal fun MessageRuleModel.setOnCharging(value: Boolean) { onCharging = value }
internal fun MessageRuleModel.setOnDoNotDisturb(value: Boolean) { onDoNotDisturb = value }
internal fun MessageRuleModel.setOnRinging(value: Boolean) { onRinging = value }
internal fun MessageRuleModel.setOnScreenOff(value: Boolean) { onScreenOff = value }
internal fun MessageRuleModel.setOnSilent(value: Boolean) { onSilent = value }
internal fun MessageRuleModel.setOnVibrate(value: Boolean) { onVibrate = value }
internal fun MessageRuleModel.setPauseRuleTime(value: Int) { pauseRuleTime = value }
internal fun MessageRuleModel.setPauseRuleType(value: Int) { pauseRuleType = value }
internal fun MessageRuleModel.setPosition(value: Long) { position = value }
internal fun MessageRuleModel.setPrompt(value: String?) { prompt = value ?: "" }
internal fun MessageRuleModel.setRepeatReply(value: Int) { repeatReply = value }
/**
 * A null list becomes a new empty ArrayList on each call, so models filled this way never share
 * one list instance through this fallback.
 */
internal fun MessageRuleModel.setReplyMessages(value: ArrayList<String>?) { replyMessages = value ?: arrayListOf() }
internal fun MessageRuleModel.setReplyOnly(value: Boolean) { replyOnly = value }
internal fun MessageRuleModel.setReplyOption(value: Int) { replyOption = value }
internal fun MessageRuleModel.setReplyTo(value: Int) { replyTo = value }
internal fun MessageRuleModel.setReplyType(value: Int) { replyType = value }
internal fun MessageRuleModel.setRuleLabel(value: String?) { ruleLabel = value ?: "" }
internal fun MessageRuleModel.setSpecificTime(value: Boolean) { specificTime = value }
internal fun MessageRuleModel.setSpreadsheetId(value: String?) { spreadsheetId = value ?: "" }
internal fun MessageRuleModel.setTextStyle(value: Int) { textStyle = value }
internal fun MessageRuleModel.setWaAppType(value: Int) { waAppType = value }
internal fun MessageRuleModel.setWebServerUrl(value: String?) { webServerUrl = value ?: "" }
