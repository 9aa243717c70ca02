/*
 * Gson message with a role and content, where only content may be null.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

class GeminiMessageModel {

    @SerializedName("role")
    var role: String = ""

    @SerializedName("content")
    var content: String? = ""

}
