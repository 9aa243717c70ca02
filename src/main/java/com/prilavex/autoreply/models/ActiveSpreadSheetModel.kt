/*
 * Serializable record of the spreadsheet in use, with Gson names for its id, title and last sync
 * time.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter as BaseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class ActiveSpreadSheetModel : BaseModel(), Serializable{

    @SerializedName("spreadsheetId")
    var spreadsheetId: String = ""

    @SerializedName("spreadsheetTitle")
    var spreadsheetTitle: String = ""

    @SerializedName("lastSyncAt")
    var lastSyncAt: Date = Date()


    /**
     * Returns the title alone, so anything that prints the model shows only the title.
     */
    override fun toString(): String {
        return spreadsheetTitle
    }
}
