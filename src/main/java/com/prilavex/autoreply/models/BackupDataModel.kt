package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

/**
 * Everything a backup (.autoreply file or the Drive copy) holds. BackupViewModel.buildBackupModel
 * fills it from the database and importBackupJson stores it back. Missing keys leave empty lists.
 */
class BackupDataModel {

    /** The reply rules (replyrule). */
    @SerializedName("rules")
    var rules: ArrayList<MessageRuleModel> = ArrayList()

    /** The reply tags (#variables) the rules use (tags). */
    @SerializedName("autoReplies")
    var autoReplies: ArrayList<TagModel> = ArrayList()

    /** The menu-reply tree (menureply). */
    @SerializedName("messages")
    var messages: ArrayList<MenuReplyModel> = ArrayList()

    /** The menu-reply configuration, at most one entry (menuconfig). */
    @SerializedName("menus")
    var menus: ArrayList<MenuConfigModel> = ArrayList()

    /** The linked Google Sheets (activespreadsheet). */
    @SerializedName("activeSheets")
    var activeSheets: ArrayList<ActiveSpreadSheetModel> = ArrayList()

    /** The rows read from the linked sheets (spreadsheetmessage). */
    @SerializedName("spreadsheetMessages")
    var spreadsheetMessages: ArrayList<SpreadSheetMessageModel> = ArrayList()
}
