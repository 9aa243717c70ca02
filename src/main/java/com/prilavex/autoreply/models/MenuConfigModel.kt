/*
 * Serializable settings for a menu-style auto-reply, stored under Gson names. They cover which
 * apps and contacts it applies to, delay and pause values, active days with start and end times,
 * and the navigation and hint messages. A new instance gets a fresh id, four default app packages,
 * and a 10:00 to 20:00 window for each of seven days from its init block. The extra accessors at
 * the end expose the id, the app list and the boolean flags under the names other code calls.
 */
package com.prilavex.autoreply.models

import app.util2.AppUtils

import collection.CollectionUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class MenuConfigModel : Serializable {

    @SerializedName("isResetMenuReply")
    var isResetMenuReply: Boolean = false

    @SerializedName("minDelayInSecond")
    var minDelayInSecond: Int = 0

    @SerializedName("delayInSecond")
    var delayInSecond: Int = 0

    @SerializedName("replyTo")
    var replyTo: Int = 0

    @SerializedName("specificContactsOrGroupsCompareType")
    var specificContactsOrGroupsCompareType: Int = 0

    @SerializedName("ignoreContactsOrGroupsCompareType")
    var ignoreContactsOrGroupsCompareType: Int = 0

    @SerializedName("isSpecificTime")
    var isSpecificTime: Boolean = false

    @SerializedName("pauseMenuType")
    var pauseMenuType: Int = 0

    @SerializedName("pauseMenuTime")
    var pauseMenuTime: Int = 0

    /**
     * Each new instance generates its own id; a copy parsed from JSON that holds an id gets the
     * stored one instead.
     */
    @SerializedName("id")
    var menuId: String = AppUtils.generateId()

    /**
     * The property is named waAppTypes but is serialized as waAppType.
     */
    @SerializedName("waAppType")
    var waAppTypes: ArrayList<String> = ArrayList()

    @SerializedName("textStyle")
    var textStyle: Int = -1

    @SerializedName("specificContactsOrGroups")
    var specificContactsOrGroups: String = ""

    @SerializedName("ignoreContactsOrGroups")
    var ignoreContactsOrGroups: String = ""

    /**
     * This is the only nullable collection here. It starts with seven entries, all false, so no
     * day is enabled by default.
     */
    @SerializedName("days")
    var days: Array<Boolean>? = arrayOf(false, false, false, false, false, false, false)

    /**
     * init fills the start and end lists with seven entries each, matching the seven entries of
     * days.
     */
    @SerializedName("dayStartTime")
    var dayStartTime: ArrayList<String> = ArrayList()

    @SerializedName("dayEndTime")
    var dayEndTime: ArrayList<String> = ArrayList()

    @SerializedName("goPreviousMenuMessage")
    var goPreviousMenuMessage: String = ""

    /**
     * The four message flags start true while their texts start empty, so a new config has each
     * message switched on with no text.
     */
    @SerializedName("isGoToPreviousMenuMessage")
    var isGoToPreviousMenuMessage: Boolean = true

    @SerializedName("goRootMenuMessage")
    var goRootMenuMessage: String = ""

    @SerializedName("isGoToRootMenuMessage")
    var isGoToRootMenuMessage: Boolean = true

    @SerializedName("mainMenuMessage")
    var mainMenuMessage: String = ""

    @SerializedName("isMainMenuMessage")
    var isMainMenuMessage: Boolean = true

    @SerializedName("hintMessage")
    var hintMessage: String = ""

    @SerializedName("isHintMessage")
    var isHintMessage: Boolean = true

    @Expose
    @SerializedName("createDate")
    var createDate: Date = Date()

    @Expose
    @SerializedName("updateDate")
    var updateDate: Date = Date()

    @SerializedName("resetMenuReplyTime")
    var resetMenuReplyTime: Int = 1

    /**
     * init runs after the property initializers, so the lists already exist and are empty when
     * values are added; a parsed copy that has these keys replaces them.
     */
    init {
        CollectionUtils.addAll(
            waAppTypes,
            "com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp", "com.gbwhatsapp3"
        );
        CollectionUtils.addAll(
            dayStartTime,
            "10:00", "10:00", "10:00", "10:00", "10:00", "10:00", "10:00"
        );
        CollectionUtils.addAll(
            dayEndTime,
            "20:00", "20:00", "20:00", "20:00", "20:00", "20:00", "20:00"
        );
    }


    // The stored-column names of the settings, as the DAO code reads and writes them.
    fun getId(): String = menuId
    /**
     * Returns the same list object, so changes made through it alter this config.
     */
    fun getWaAppType(): ArrayList<String> = waAppTypes
    /**
     * Kotlin names the generated setter of an is-prefixed property without the is, for example
     * setHintMessage, so these setIs forms do not clash with it.
     */
    fun setIsGoToPreviousMenuMessage(value: Boolean) { isGoToPreviousMenuMessage = value }
    fun setIsGoToRootMenuMessage(value: Boolean) { isGoToRootMenuMessage = value }
    fun setIsHintMessage(value: Boolean) { isHintMessage = value }
    fun setIsMainMenuMessage(value: Boolean) { isMainMenuMessage = value }
    fun setIsResetMenuReply(value: Boolean) { isResetMenuReply = value }
    fun setIsSpecificTime(value: Boolean) { isSpecificTime = value }
}
