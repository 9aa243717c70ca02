package app.autoreply.dao

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataConverters {
    /**
     * Locale.ENGLISH keeps digits and separators in ASCII whatever the device locale, so stored
     * strings parse the same everywhere.
     */
    val dateTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        /**
     * Helper function to parse date string into java.util.Date with format "yyyy-MM-dd HH:mm:ss"
     * @param dateString The date string to parse
     * @return Parsed Date object, or current date if the string is empty or parsing fails
     */
    fun parseDate(dateString: String?): Date? {
        // Never yields null: a null, empty or unparseable string becomes the current time.
        return try {
            if (dateString.isNullOrEmpty()) {
                Date()
            } else {
                dateTimeFormat.parse(dateString)
            }
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * Helper function to format java.util.Date into string with format "yyyy-MM-dd HH:mm:ss"
     * @param date The Date object to format
     * @return Formatted date string, or an empty string for a null date
     */
    fun formatDate(date: Date?): String {
        // Null is stored as "", which parseDate reads back as the current time, not null.
        return date?.let { dateTimeFormat.format(it.time) } ?: ""
    }

    /** Lets a held converter stand as the delegate of a local `val x by converters`. */
    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): DataConverters = this

    /** The same as [parseDate]. */
    fun toDate(dateString: String?): Date? = parseDate(dateString)

    /** The same as [formatDate]. */
    fun dateToString(date: Date?): String = formatDate(date)

    /** A JSON string list column as a list; see the static fromJsonList. */
    @JvmName("fromJsonListOf")
    fun fromJsonList(value: String?): ArrayList<String> = Companion.fromJsonList(value)

    /** The seven day flags of a JSON column; see fromJsonBooleans. */
    fun parseDays(value: String?): Array<Boolean> = Companion.fromJsonBooleans(value).map { it == true }.toTypedArray()
    companion object {

        @JvmStatic @TypeConverter
        fun fromList(value: String): ArrayList<*> {
            return try {
                // A wildcard element type makes Gson return its generic types (maps, doubles,
                // strings), not the original element classes.
                val type: Type = object : TypeToken<ArrayList<*>>() {}.type
                // A blank column gives an empty list instead of going to Gson.
                if (TextUtils.isEmpty(value.trim())) {
                    ArrayList<Any?>()
                } else {
                    // Gson returns null for the text "null"; the `!!` throws and the catch turns
                    // it into an empty list.
                    Gson().fromJson<ArrayList<*>>(value, type)!!
                }
            } catch (e: Exception) {
                ArrayList<Any?>()
            }
        }

        @JvmStatic @TypeConverter
        fun toJsonList(list: ArrayList<*>?): String {
            return Gson().toJson(list)
        }

        /**
         * A JSON string list column as a list of strings: a null, blank or malformed value gives
         * an empty list.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromJsonList(value: String?): ArrayList<String> =
            fromList(value ?: "").mapTo(ArrayList()) { it?.toString() ?: "" }

        /** The same as [toJsonList]. */
        @JvmStatic
        fun formatListToJson(list: List<*>?): String = Gson().toJson(list)

        /** The same as [toJsonBooleans]. */
        @JvmStatic
        fun formatBooleanArrayToJson(list: Array<Boolean?>?): String = Gson().toJson(list)

        @JvmStatic @TypeConverter
        fun fromJsonBooleans(value: String?): Array<Boolean?> {
            return  try{ Gson().fromJson(value,Array<Boolean?>::class.java)!! }
            catch (e : Exception){
                // Any malformed value falls back to seven false flags, whatever length was stored.
                return arrayOf(false,false,false,false,false,false,false) }
        }

        @JvmStatic @TypeConverter
        fun toJsonBooleans(list: Array<Boolean?>): String {
            return Gson().toJson(list)
        }

    }
}
