/*
 * One method takes a message and a throwable, and either may be null.
 */
package app.warning

/** Receives warnings. */
interface WarningSink {
    fun warn(str: String?, e: Throwable?)
}
