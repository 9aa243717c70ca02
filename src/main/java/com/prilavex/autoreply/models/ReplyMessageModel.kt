/*
 * Holds one reply text with the ids rmid and mrid and a group flag; the Kotlin names fromGroup and
 * replyMessageText differ from their JSON keys isFromGroup and replymessageText.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReplyMessageModel : NavDestinationFilter(), Serializable {
    @SerializedName("rmid")
    var rmid: Long = 0L

    @SerializedName("mrid")
    var mrid: Long = 0L

    @SerializedName("isFromGroup")
    var fromGroup: Boolean = false

    @SerializedName("replymessageText")
    var replyMessageText: String = ""

    /** The stored isFromGroup column. */
    fun isFromGroup(): Boolean = fromGroup
}
