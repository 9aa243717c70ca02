/*
 * Holds a numeric mrid, a conversation name, a package name and a group flag for a welcome
 * message; Gson maps each field to its annotated key, and the class is Java-serializable.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WelcomeMessageModel: NavDestinationFilter(), Serializable {

    @SerializedName("mrid")
    var mrid: Long = 0L

    @SerializedName("isFromGroup")
    var isFromGroup: Boolean = false

    @SerializedName("converName")
    var converName: String = ""

    @SerializedName("packageName")
    var packageName: String = ""
}
