/*
 * Forwards each level to the matching android.util.Log call under one tag, adding any extra
 * arguments to the message.
 */
package app.logger

import android.util.Log

/** A named logger with the usual levels. */
class AppLogger(val name: String) {
    /**
     * Only the last 23 characters of the name form the tag; shorter names are used whole.
     */
    private val tag = name.takeLast(23)

    fun error(message: String?, vararg args: Any?) { Log.e(tag, format(message, args)) }
    fun warn(message: String?, vararg args: Any?) { Log.w(tag, format(message, args)) }
    fun info(message: String?, vararg args: Any?) { Log.i(tag, format(message, args)) }
    fun debug(message: String?, vararg args: Any?) { Log.d(tag, format(message, args)) }
    fun trace(message: String?, vararg args: Any?) { Log.v(tag, format(message, args)) }

    /**
     * A null message becomes empty, and arguments follow a space, joined with ", ". For example,
     * ("x", 1, 2) gives "x 1, 2".
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty()) message ?: "" else (message ?: "") + " " + args.joinToString()
}
