/*
 * Gson-mapped appointment record that extends NavDestinationFilter. Its keys match the field
 * names, the strings default to empty rather than null, and the number starts at 0.
 */
package com.prilavex.autoreply.models

import base.NavDestinationFilter
import com.google.gson.annotations.SerializedName

/**
 * One booked appointment of a chat: the chat name, the date it is booked for and its number on
 * that date (the #AppointmentNumber a reply hands out).
 */
class AppointmentModel : NavDestinationFilter() {
    @JvmField
    @SerializedName("converName")
    var converName: String? = ""

    @JvmField
    @SerializedName("appointmentDate")
    var appointmentDate: String? = ""

    @JvmField
    @SerializedName("appointmentNumber")
    var appointmentNumber: Int = 0
}
