/*
 * Describes one incoming message for a JSON request: its time, group flag, source app id, sender
 * and group names, message text and a list of pattern strings, each bound by Gson to its annotated
 * key.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WebServerRequestModel {

    @SerializedName("messageDateTime")
    var messageDateTime: Long = 0L

    @SerializedName("isMessageFromGroup")
    var isMessageFromGroup: Boolean = false

    @SerializedName("receiveMessageAppId")
    var receiveMessageAppId: String = ""

    @SerializedName("receiveMessagePattern")
    var receiveMessagePattern: ArrayList<String> = arrayListOf()

    @SerializedName("senderName")
    var senderName: String = ""

    @SerializedName("groupName")
    var groupName: String = ""

    /**
     * senderMesage and senderMessage use different JSON keys, so each field is filled only from
     * its own key and neither fills the other.
     */
    @SerializedName("senderMesage")
    var senderMesage: String = ""

    @SerializedName("senderMessage")
    var senderMessage: String = ""
}
