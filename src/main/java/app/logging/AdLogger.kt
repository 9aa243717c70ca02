/*
 * Sends each message to the debug log under the caller's tag.
 */
package app.logging

import android.util.Log

/** Debug log of the ad managers. */
object AdLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
