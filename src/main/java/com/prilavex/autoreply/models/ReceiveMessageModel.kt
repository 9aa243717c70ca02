/*
 * Describes one received message: its time, app package, conversation and group names, number,
 * text and type, mapped to JSON keys by Gson, plus an optional bitmap.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter
import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceiveMessageModel : NavDestinationFilter(), Serializable {
    @SerializedName("time")
    var time: Long = 0L

    @SerializedName("isFromGroup")
    var fromGroup: Boolean = false

    @SerializedName("packageName")
    var packageName: String = ""

    @SerializedName("converName")
    var converName: String = ""

    @SerializedName("groupName")
    var groupName: String = ""

    @SerializedName("messageType")
    var messageType: Int = 0

    @SerializedName("number")
    var number: String = ""

    @SerializedName("messageText")
    var messageText: String = ""

    @SerializedName("mgt")
    var mgt: String = ""

    /**
     * Marked transient, so Java serialization and Gson's default settings skip it; Bitmap itself
     * is not Serializable.
     */
    @Transient
    @JvmField
    var bitmap: Bitmap? = null

    /**
     * codeOne and codeTwo are per-instance public Java fields fixed at 1 and 2, and are not
     * transient.
     */
    @JvmField
    val codeOne = 1

    @JvmField
    val codeTwo = 2

    /** The stored isFromGroup column. */
    fun isFromGroup(): Boolean = fromGroup
}
