package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled "recivedCount"; changing it breaks existing stored data.
 */
class GroupMessagesModel {

    @SerializedName("recivedCount")
    var receivedCount: Long = 0

    @SerializedName("replyCount")
    var replyCount: Long = 0

    @SerializedName("groupName")
    var groupName: String = ""

    @SerializedName("packageName")
    var packageName: String = ""
}
