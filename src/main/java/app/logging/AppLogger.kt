/*
 * Warnings go to Log.w with the throwable, tagged by the name's last 23 characters; the factory
 * makes a new logger on every call.
 */
package app.logging

import android.util.Log

/** A named logger. */
class AppLogger(val name: String) {
    fun warn(message: String?, e: Throwable?) {
        Log.w(name.takeLast(23), message, e)
    }
}

object AppLoggerFactory {
    @JvmStatic
    fun getLogger(name: String): AppLogger = AppLogger(name)
}
