package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "recivedCount" and "converName" differ from the property names; keep them so
 * existing data still reads.
 */
class IndividualMessagesModel {

    @SerializedName("recivedCount")
    var receivedCount: Long = 0

    @SerializedName("replyCount")
    var replyCount: Long = 0

    @SerializedName("converName")
    var conversationName: String = ""

    @SerializedName("packageName")
    var packageName: String = ""
}
