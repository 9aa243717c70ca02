/*
 * A static accessor, callable from Java, for WorkManager's current Logger.
 */
package app.logging

import androidx.work.Logger

/** WorkManager's logger. */
object WorkLogger {
    @JvmStatic
    fun get(): Logger = Logger.get()
}
