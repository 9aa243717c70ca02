/*
 * Per-conversation message statistics row that pairs received and reply counts with a conversation
 * name and an app package.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

class IndividualMessagesModel {

    /**
     * The JSON key is spelled recivedCount, matching the group model.
     */
    @SerializedName("recivedCount")
    var receivedCount: Long = 0

    @SerializedName("replyCount")
    var replyCount: Long = 0

    /**
     * Serialized under the key converName, not under the property name.
     */
    @SerializedName("converName")
    var conversationName: String = ""

    @SerializedName("packageName")
    var packageName: String = ""

    // The setters the statistics query fills a row with, in column order.
    fun e(value: String?) { conversationName = value ?: "" }
    /**
     * As in e, null becomes an empty string so the field stays non-null.
     */
    fun f(value: String?) { packageName = value ?: "" }
    fun g(value: Long) { receivedCount = value }
    fun h(value: Long) { replyCount = value }
}
