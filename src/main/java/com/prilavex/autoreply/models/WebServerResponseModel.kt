/*
 * Gson target of the server's answer; messages stays null when its key is absent, and an item
 * without a message key keeps "".
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Answer of the user's own web server: {"messages":[{"message":"..."}]}. Each message becomes one
 * reply of the rule, in order.
 */
class WebServerResponseModel {

    @SerializedName("messages")
    var messages: ArrayList<WebServerMessage>? = null

    class WebServerMessage {
        @SerializedName("message")
        var message: String = ""
    }
}
