package app.prefs

import android.content.SharedPreferences

/**
 * kind picks which interface behaviour each overridden method takes; methods without a when ignore
 * it.
 */
class AppPreferences(val prefs: SharedPreferences) {
    val activeTheme: Int get() = prefs.getInt("active_theme", 23)
    val isEnabled: Boolean get() = prefs.getBoolean("isenable", true)
    val isPurchased: Boolean get() = prefs.getBoolean("appPurchase", false)
    /**
     * The non-null default means a missing key yields an empty string.
     */
    val authKey: String get() = prefs.getString("webserver_authkay", "")!!
}
