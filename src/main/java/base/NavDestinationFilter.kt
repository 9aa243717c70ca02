/*
 * Gives subclasses a shared id and two dates, and both dates start as the moment the object is
 * built. The id has no Expose annotation, so a Gson set to require Expose leaves it out.
 */
package base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Base of the stored models: the row id (0 until the row is inserted, then the AUTOINCREMENT
 * value) and the creation and last-update dates, stored as "yyyy-MM-dd HH:mm:ss" text.
 */
open class NavDestinationFilter : Serializable {
    @SerializedName("id")
    var id: Long = 0L

    @Expose
    @SerializedName("createDate")
    var createDate: Date? = Date()

    @Expose
    @SerializedName("updateDate")
    var updateDate: Date? = Date()
}
