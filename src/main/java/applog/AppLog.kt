/*
 * Forwards a tag and a message to Android's debug-level Log.d.
 */
package applog

import android.util.Log

/** Debug log of the ad managers. */
object AppLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
