/*
 * One method taking a message and its throwable, both non-null.
 */
package logging

/** Logs warnings. */
interface WarningLogger {
    fun warn(s: String, t: Throwable)
}
