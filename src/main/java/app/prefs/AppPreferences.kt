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

    /** Whether a spreadsheet is linked; the spreadsheet screen keeps it as its list changes. */
    fun isSpreadsheetLinked(): Boolean = prefs.getBoolean("isSpreadsheetLinked", false)

    /** The same preferences under the names the screens use. */
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    /** Position of the chosen theme colour (active_theme). */
    fun selectedTheme(): Int = activeTheme
    fun getThemeIndex(): Int = activeTheme
    fun getThemePosition(): Int = activeTheme

    /** Ads are off for Pro users. */
    fun isAdFree(): Boolean = isPurchased
}
