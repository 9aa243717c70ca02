/*
 * Holds one row pairing a received message text with its reply text, along with row and
 * spreadsheet ids; Gson maps each field to the JSON key in its annotation, and the class is
 * Java-serializable.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SpreadSheetMessageModel : NavDestinationFilter(), Serializable {

    @SerializedName("rowId")
    var rowId: String = ""

    @SerializedName("spreadsheetId")
    var spreadsheetId: String = ""

    @SerializedName("receiveMessage")
    var receiveMessage: String = ""

    @SerializedName("replyMessage")
    var replyMessage: String = ""
}
