/*
 * Extension properties that give MessageRuleModel's stored fields the names the rule editor uses.
 * Every getter reads and every setter writes the field directly, so a form change alters the model
 * in place. The list getters store a new empty list when the field is null, so the first read
 * attaches it to the rule and later edits land in the stored list.
 */
package com.prilavex.autoreply.ui

import com.prilavex.autoreply.models.MessageRuleModel

// The rule editor names the fields of MessageRuleModel by what its form shows. These are those
// names over the stored fields (no state of their own), so the form and the stored rule cannot
// drift apart. The radio groups store the checked child's position.

/** The patterns the rule answers (never null while the form edits it). */
internal val MessageRuleModel.receivedMessages: ArrayList<String>
    get() = receivedPatterns ?: ArrayList<String>().also { receivedPatterns = it }

/** The single pattern of rules stored before pattern lists existed. */
internal var MessageRuleModel.receivedMessage: String?
    get() = receivedPattern
    set(value) { receivedPattern = value ?: "" }

/** The replies (never null while the form edits them). */
internal val MessageRuleModel.replies: ArrayList<String>
    get() = replyMessages ?: ArrayList<String>().also { replyMessages = it }

/**
 * Only active changes; toggling leaves every other setting of the rule as it was.
 */
internal var MessageRuleModel.isActive: Boolean
    get() = active
    set(value) { active = value }

/**
 * None of the source flags below clears another, so Dialogflow, web server, GPT, Gemini and
 * spreadsheet can all be on at once.
 */
internal var MessageRuleModel.isDialogflowEnabled: Boolean
    get() = dfEnabled
    set(value) { dfEnabled = value }

/**
 * Stores the text as given, with no parsing at this layer.
 */
internal var MessageRuleModel.dialogflowCredential: String
    get() = dfCredential
    set(value) { dfCredential = value }

internal var MessageRuleModel.dialogflowLanguage: String
    get() = dfLanguage
    set(value) { dfLanguage = value }

internal var MessageRuleModel.isWebServerEnabled: Boolean
    get() = webServerEnabled
    set(value) { webServerEnabled = value }

/**
 * GPT and Gemini keep separate flags but share one prompt through aiContext.
 */
internal var MessageRuleModel.isGptEnabled: Boolean
    get() = gptEnabled
    set(value) { gptEnabled = value }

internal var MessageRuleModel.isGeminiEnabled: Boolean
    get() = geminiEnabled
    set(value) { geminiEnabled = value }

/**
 * Independent of the schedule and mode switches below, which are separate booleans.
 */
internal var MessageRuleModel.isSpreadsheetEnabled: Boolean
    get() = spreadsheetEnabled
    set(value) { spreadsheetEnabled = value }

/** The system prompt of the GPT and Gemini replies. */
internal var MessageRuleModel.aiContext: String
    get() = prompt
    set(value) { prompt = value }

/**
 * Seconds, as the field name says. Neither this setter nor maxDelay's compares the two, so keeping
 * the minimum at or below the maximum is the caller's job.
 */
internal var MessageRuleModel.minDelay: Int
    get() = minDelayInSecond
    set(value) { minDelayInSecond = value }

/**
 * The upper bound maps to delayInSecond, which has no "max" in its name.
 */
internal var MessageRuleModel.maxDelay: Int
    get() = delayInSecond
    set(value) { delayInSecond = value }

/**
 * One String, not a list; it is compared as groupsOption (ignoreCompareType) selects.
 */
internal var MessageRuleModel.excludedContacts: String
    get() = ignoreContacts
    set(value) { ignoreContacts = value }

/** Most replies per chat (0 = no limit). */
internal var MessageRuleModel.replyLimit: Int
    get() = maxReply
    set(value) { maxReply = value }

/** How long the rule pauses for a chat it answered, in the unit [sendMode] picks. */
internal var MessageRuleModel.messageGap: Int
    get() = pauseRuleTime
    set(value) { pauseRuleTime = value }

/** How many times each reply is sent. */
internal var MessageRuleModel.replyTimes: Int
    get() = repeatReply
    set(value) { repeatReply = value }

/** Apps group: which messaging app the rule serves. */
internal var MessageRuleModel.appsOption: Int
    get() = waAppType
    set(value) { waAppType = value }

/** Specific contacts group: how the specific-contacts list is compared. */
internal var MessageRuleModel.contactsOption: Int
    get() = specificCompareType
    set(value) { specificCompareType = value }

/** Excluded contacts group: how the excluded-contacts list is compared. */
internal var MessageRuleModel.groupsOption: Int
    get() = ignoreCompareType
    set(value) { ignoreCompareType = value }

/** Match type: all ("*"), exact, contains, ..., similar (similarity threshold). */
internal var MessageRuleModel.matchType: Int
    get() = replyOption
    set(value) { replyOption = value }

/** Reply mode: first reply, all replies, or a random one. */
internal var MessageRuleModel.replyMode: Int
    get() = replyType
    set(value) { replyType = value }

/** Pause unit of [messageGap]. */
internal var MessageRuleModel.sendMode: Int
    get() = pauseRuleType
    set(value) { pauseRuleType = value }

/**
 * Maps to similarityThreshold, which the similar match type uses; the value is stored with no
 * clamping to a range.
 */
internal var MessageRuleModel.similarity: Int
    get() = similarityThreshold
    set(value) { similarityThreshold = value }

/** Answer only on the chosen days and hours (the schedule list). */
internal var MessageRuleModel.isSendMediaEnabled: Boolean
    get() = specificTime
    set(value) { specificTime = value }

/** Answer only while the device is in one of the checked modes. */
internal var MessageRuleModel.isSpecificModesEnabled: Boolean
    get() = replyOnly
    set(value) { replyOnly = value }
