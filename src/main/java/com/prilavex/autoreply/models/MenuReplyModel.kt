/*
 * Describes one menu reply item: its title and message, its root and parent links, an ordering
 * position, an active flag and two timestamps.
 */
package com.prilavex.autoreply.models

import app.util2.AppUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class MenuReplyModel : Serializable {
    @SerializedName("id")
    var id: String = AppUtils.generateUniqueId()

    @SerializedName("rootId")
    var rootId: String = ""

    @SerializedName("parentId")
    var parentId: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("message")
    var message: String = ""

    /**
     * Defaults to the creation time in milliseconds, so an item built later gets a larger
     * position.
     */
    @SerializedName("position")
    var position: Long = System.currentTimeMillis()

    @SerializedName("isActive")
    var isActive: Boolean = true

    @Expose
    @SerializedName("createDate")
    var createDate: Date = Date()

    @Expose
    @SerializedName("updateDate")
    var updateDate: Date = Date()
}
