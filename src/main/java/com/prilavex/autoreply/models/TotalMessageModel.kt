/*
 * Carries received and replied message counts, starting at zero, together with a title, a package
 * name and an individual flag; Gson binds each field to the JSON key named in its annotation.
 */
package com.prilavex.autoreply.models

import com.google.gson.annotations.SerializedName

class TotalMessageModel {

    @SerializedName("isIndividual")
    var isIndividual: Boolean = false

    @SerializedName("totalRecivedMessageCount")
    var totalRecivedMessageCount: Long = 0

    @SerializedName("totalReplyMessageCount")
    var totalReplyMessageCount: Long = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("packageName")
    var packageName: String = ""
}
