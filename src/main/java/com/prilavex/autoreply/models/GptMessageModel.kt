/*
 * Gson message with a role and content, both non-null and empty by default.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

class GptMessageModel {

    @SerializedName("role")
    var role: String = ""

    @SerializedName("content")
    var content: String = ""

}
