/*
 * Records one menu reply for a conversation: its id, its links to a menu, parent and root, the app
 * package, conversation and group names, and two timestamps, each mapped to its JSON key through
 * Gson annotations.
 */
package com.prilavex.autoreply.models

import app.util2.AppUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class MenuReplyMessageModel : Serializable {
    /**
     * Each new instance calls AppUtils.generateUniqueId(), so one built without a stored id still
     * has an id.
     */
    @SerializedName("id")
    var id: String = AppUtils.generateUniqueId()

    @SerializedName("menuId")
    var menuId: String = ""

    @SerializedName("parentId")
    var parentId: String = ""

    @SerializedName("rootId")
    var rootId: String = ""

    @SerializedName("isFromGroup")
    var fromGroup: Boolean = false

    @SerializedName("packageName")
    var packageName: String = ""

    @SerializedName("converName")
    var converName: String = ""

    @SerializedName("groupName")
    var groupName: String = ""

    @Expose
    @SerializedName("createDate")
    var createDate: Date = Date()

    @Expose
    @SerializedName("updateDate")
    var updateDate: Date = Date()

    /** The stored isFromGroup column. */
    fun isFromGroup(): Boolean = fromGroup
}
