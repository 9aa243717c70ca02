/*
 * Every field is nullable, so either body shape parses into this one type: a success leaves error
 * null, and an error body leaves choices null.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Body of a chat-completions answer. A success fills choices; an error body fills error, whose
 * message is shown when the rule asks for error texts.
 */
class GptResponseModel {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("model")
    var model: String? = null

    /**
     * Null rather than empty when the key is missing, so a reader must null-check before taking
     * the first choice's message.
     */
    @SerializedName("choices")
    var choices: ArrayList<Choice>? = null

    @SerializedName("error")
    var error: ErrorBody? = null

    class Choice {
        @SerializedName("index")
        var index: Int = 0

        @SerializedName("message")
        var message: GptMessageModel? = null

        @SerializedName("finish_reason")
        var finishReason: String? = null
    }

    class ErrorBody {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("code")
        var code: String? = null
    }
}
