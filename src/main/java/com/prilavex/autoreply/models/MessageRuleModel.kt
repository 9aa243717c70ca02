/*
 * Holds the settings of one reply rule: received-message patterns, reply texts and options, the
 * df, gpt, gemini, web server and spreadsheet settings, contact filters, per-day time windows,
 * device-state conditions, delays and limits. Gson annotations map each Kotlin name to its JSON
 * key. The trailing functions give callers extra names, often matching those keys, that read or
 * write the same backing fields. When Gson uses the no-argument constructor, any key a stored
 * record lacks keeps the default set here.
 */
package com.prilavex.autoreply.models

import collection.CollectionUtils
import base.NavDestinationFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a Serializable class, Java serialization writes the fields declared here; they are Strings,
 * primitives, Dates-free lists and a Boolean array, all of which are serializable.
 */
class MessageRuleModel : NavDestinationFilter(), Serializable {
    @SerializedName("isDfEnable")
    var dfEnabled: Boolean = false

    @SerializedName("isDfWithTitle")
    var dfWithTitle: Boolean = false

    @SerializedName("dfLanguage")
    var dfLanguage: String = "en-US"

    @SerializedName("dfCredential")
    var dfCredential: String = ""

    @SerializedName("isWebServerEnable")
    var webServerEnabled: Boolean = false

    @SerializedName("isReplyOnly")
    var replyOnly: Boolean = false

    @SerializedName("onScreenOff")
    var onScreenOff: Boolean = false

    @SerializedName("onCharging")
    var onCharging: Boolean = false

    @SerializedName("onSilent")
    var onSilent: Boolean = false

    @SerializedName("onVibrate")
    var onVibrate: Boolean = false

    @SerializedName("onRinging")
    var onRinging: Boolean = false

    @SerializedName("onDoNotDisturb")
    var onDoNotDisturb: Boolean = false

    @SerializedName("webServerUrl")
    var webServerUrl: String = ""

    /**
     * Header names and values sit in two separate nullable lists under their own keys; nothing in
     * this class keeps their sizes equal, so pairing them by index relies on whatever fills them.
     */
    @SerializedName("webServerHeaderKey")
    var webServerHeaderKeys: ArrayList<String>? = arrayListOf()

    @SerializedName("webServerHeaderValue")
    var webServerHeaderValues: ArrayList<String>? = arrayListOf()

    @SerializedName("pauseRuleType")
    var pauseRuleType: Int = 2

    @SerializedName("pauseRuleTime")
    var pauseRuleTime: Int = 0

    @SerializedName("maxReply")
    var maxReply: Int = 0

    @Expose
    @SerializedName("position")
    var position: Long = System.currentTimeMillis()

    @SerializedName("isGptEnable")
    var gptEnabled: Boolean = false

    @SerializedName("gptApiKey")
    var gptApiKey: String = ""

    @SerializedName("gptModel")
    var gptModel: String = "gpt-5"

    /**
     * The gpt tuning values are held as strings, so they are stored and serialized as text rather
     * than numbers.
     */
    @SerializedName("gptTemperature")
    var gptTemperature: String = ""

    @SerializedName("gptTopP")
    var gptTopP: String = ""

    @SerializedName("gptN")
    var gptN: String = ""

    @SerializedName("gptStop")
    var gptStop: String = ""

    @SerializedName("gptMaxTokens")
    var gptMaxTokens: String = ""

    @SerializedName("gptPresencePenalty")
    var gptPresencePenalty: String = ""

    @SerializedName("gptFrequencyPenalty")
    var gptFrequencyPenalty: String = ""

    @SerializedName("gptErrorReply")
    var gptErrorReply: String = ""

    @SerializedName("ruleLabel")
    var ruleLabel: String = ""

    @SerializedName("waAppType")
    var waAppType: Int = 0

    @SerializedName("isGeminiEnable")
    var geminiEnabled: Boolean = false

    @SerializedName("isActive")
    var active: Boolean = true

    @SerializedName("geminiApiKey")
    var geminiApiKey: String = ""

    /**
     * The single pattern string and the receivedPatterns list are separate fields under separate
     * keys; setting one leaves the other unchanged.
     */
    @SerializedName("receivedMessagePattern")
    var receivedPattern: String = ""

    @SerializedName("geminiModel")
    var geminiModel: String = "gemini-1.5-flash"

    @SerializedName("receivedMessagePatterns")
    var receivedPatterns: ArrayList<String>? = arrayListOf()

    /**
     * Gemini tuning numbers are text as well, e.g. the defaults "300", "0.75", "0.5" and "30".
     */
    @SerializedName("geminiMaxTokens")
    var geminiMaxTokens: String = "300"

    @SerializedName("replyOption")
    var replyOption: Int = 2

    @SerializedName("geminiTemperature")
    var geminiTemperature: String = "0.75"

    /**
     * The JSON key and the get/set pair below keep the spelling similarityThreshhold while the
     * property is similarityThreshold; changing the key would leave stored rules loading the
     * default 50.
     */
    @SerializedName("similarityThreshhold")
    var similarityThreshold: Int = 50

    @SerializedName("geminiTopP")
    var geminiTopP: String = "0.5"

    /**
     * Unlike the other list fields, replyMessages is declared non-null, with an empty list as its
     * default.
     */
    @SerializedName("replyMessages")
    var replyMessages: ArrayList<String> = arrayListOf()

    @SerializedName("geminiTopK")
    var geminiTopK: String = "30"

    @SerializedName("textStyle")
    var textStyle: Int = -1

    @SerializedName("geminiErrorReply")
    var geminiErrorReply: String = ""

    @SerializedName("replyType")
    var replyType: Int = 0

    @SerializedName("geminiPolicyViolationReply")
    var geminiPolicyViolationReply: String = "Sorry, your message violates the content policy."

    @SerializedName("minDelayInSecond")
    var minDelayInSecond: Int = 0

    @SerializedName("prompt")
    var prompt: String = ""

    @SerializedName("delayInSecond")
    var delayInSecond: Int = 0

    @SerializedName("isSpreadsheetEnable")
    var spreadsheetEnabled: Boolean = false

    @SerializedName("replyTo")
    var replyTo: Int = 0

    @SerializedName("spreadsheetId")
    var spreadsheetId: String = ""

    /**
     * Each contact string has its own compare-type int under a separate key, so the specific and
     * ignore filters can use different compare types.
     */
    @SerializedName("specificContactsOrGroupsCompareType")
    var specificCompareType: Int = 0

    @SerializedName("specificContactsOrGroups")
    var specificContacts: String = ""

    @SerializedName("ignoreContactsOrGroupsCompareType")
    var ignoreCompareType: Int = 0

    @SerializedName("ignoreContactsOrGroups")
    var ignoreContacts: String = ""

    @SerializedName("isSpecificTime")
    var specificTime: Boolean = false

    /**
     * Seven flags, matched by index with the seven entries of dayStartTimes and dayEndTimes; the
     * type is nullable, so a stored null replaces the whole array.
     */
    @SerializedName("days")
    var days: Array<Boolean>? = arrayOf(false, false, false, false, false, false, false)

    /**
     * Starts with seven "10:00" strings, one per days slot, by passing a seven-element array to
     * CollectionUtils.addAll on the new list inside apply.
     */
    @SerializedName("dayStartTime")
    var dayStartTimes: ArrayList<String>? = arrayListOf<String>().apply {
        CollectionUtils.addAll(
            this,
            arrayOf(
                "10:00",
                "10:00",
                "10:00",
                "10:00",
                "10:00",
                "10:00",
                "10:00"
            )
        )
    }

    /**
     * Starts with seven "20:00" strings the same way, so each default slot spans 10:00 to 20:00.
     */
    @SerializedName("dayEndTime")
    var dayEndTimes: ArrayList<String>? = arrayListOf<String>().apply {
        CollectionUtils.addAll(
            this,
            arrayOf(
                "20:00",
                "20:00",
                "20:00",
                "20:00",
                "20:00",
                "20:00",
                "20:00"
            )
        )
    }

    @SerializedName("repeatReply")
    var repeatReply: Int = 1

    @SerializedName("imagePath")
    var imagePath: String = ""

    // The stored-column names of the rule settings, as the DAO code reads and writes them.

    fun isActive(): Boolean = active
    /**
     * Kotlin already generates getDfEnabled-style getters; these add is-prefixed names, and each
     * Enable/Enabled pair returns the same backing field, so either name reads identical state.
     */
    fun isDfEnable(): Boolean = dfEnabled
    fun isDfEnabled(): Boolean = dfEnabled
    fun isDfWithTitle(): Boolean = dfWithTitle
    fun isGptEnable(): Boolean = gptEnabled
    fun isGptEnabled(): Boolean = gptEnabled
    fun isGeminiEnable(): Boolean = geminiEnabled
    fun isGeminiEnabled(): Boolean = geminiEnabled
    fun isSpreadsheetEnable(): Boolean = spreadsheetEnabled
    fun isSpreadsheetEnabled(): Boolean = spreadsheetEnabled
    fun isWebServerEnable(): Boolean = webServerEnabled
    fun isWebServerEnabled(): Boolean = webServerEnabled
    fun isReplyOnly(): Boolean = replyOnly
    fun isSpecificTime(): Boolean = specificTime
    fun isOnScreenOff(): Boolean = onScreenOff
    fun isOnCharging(): Boolean = onCharging
    fun isOnSilent(): Boolean = onSilent
    fun isOnVibrate(): Boolean = onVibrate
    fun isOnRinging(): Boolean = onRinging
    fun isOnDoNotDisturb(): Boolean = onDoNotDisturb

    /**
     * These pairs are named after the JSON keys rather than the Kotlin properties; the generated
     * accessors such as getReceivedPattern still exist alongside them.
     */
    fun getReceivedMessagePattern(): String = receivedPattern
    /**
     * A null argument is stored as an empty string, keeping the String property non-null; the
     * other String setters here do the same.
     */
    fun setReceivedMessagePattern(value: String?) { receivedPattern = value ?: "" }
    fun getReceivedMessagePatterns(): ArrayList<String>? = receivedPatterns
    /**
     * List setters store null as given, since those properties are nullable.
     */
    fun setReceivedMessagePatterns(value: ArrayList<String>?) { receivedPatterns = value }
    fun getSimilarityThreshhold(): Int = similarityThreshold
    fun setSimilarityThreshhold(value: Int) { similarityThreshold = value }
    fun getSpecificContactsOrGroups(): String = specificContacts
    fun setSpecificContactsOrGroups(value: String?) { specificContacts = value ?: "" }
    fun getSpecificContactsOrGroupsCompareType(): Int = specificCompareType
    fun setSpecificContactsOrGroupsCompareType(value: Int) { specificCompareType = value }
    fun getIgnoreContactsOrGroups(): String = ignoreContacts
    fun setIgnoreContactsOrGroups(value: String?) { ignoreContacts = value ?: "" }
    fun getIgnoreContactsOrGroupsCompareType(): Int = ignoreCompareType
    fun setIgnoreContactsOrGroupsCompareType(value: Int) { ignoreCompareType = value }
    fun getDayStartTime(): ArrayList<String>? = dayStartTimes
    fun setDayStartTime(value: ArrayList<String>?) { dayStartTimes = value }
    fun getDayEndTime(): ArrayList<String>? = dayEndTimes
    fun setDayEndTime(value: ArrayList<String>?) { dayEndTimes = value }
    fun getWebServerHeaderKey(): ArrayList<String>? = webServerHeaderKeys
    fun setWebServerHeaderKey(value: ArrayList<String>?) { webServerHeaderKeys = value }
    fun getWebServerHeaderValue(): ArrayList<String>? = webServerHeaderValues
    fun setWebServerHeaderValue(value: ArrayList<String>?) { webServerHeaderValues = value }
    /**
     * Only the Enable spellings get setters here; the Enabled spellings are written through the
     * generated setDfEnabled-style setters.
     */
    fun setDfEnable(value: Boolean) { dfEnabled = value }
    fun setGptEnable(value: Boolean) { gptEnabled = value }
    fun setGeminiEnable(value: Boolean) { geminiEnabled = value }
    fun setSpreadsheetEnable(value: Boolean) { spreadsheetEnabled = value }
    fun setWebServerEnable(value: Boolean) { webServerEnabled = value }
}
