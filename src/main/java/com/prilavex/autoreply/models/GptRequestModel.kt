/*
 * Gson request body for a chat-completion call: a model, a message list and optional sampling
 * settings.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

class GptRequestModel {

    /**
     * The optional settings default to null, and Gson by default omits null fields, so unset
     * settings are not sent.
     */
    @SerializedName("temperature")
    var temperature: Double? = null

    @SerializedName("top_p")
    var topP: Double? = null

    /**
     * Sent under the JSON key n.
     */
    @SerializedName("n")
    var candidateCount: Int? = null

    @SerializedName("stop")
    var stop: String? = null

    @SerializedName("max_tokens")
    var maxTokens: Int? = null

    @SerializedName("presence_penalty")
    var presencePenalty: Double? = null

    @SerializedName("frequency_penalty")
    var frequencyPenalty: Double? = null

    @SerializedName("model")
    var model: String = ""

    @SerializedName("messages")
    var messages: java.util.ArrayList<GptMessageModel> = java.util.ArrayList()

}
