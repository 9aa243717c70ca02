/*
 * Returns the value unchanged when it is non-null, else throws NullPointerException carrying the
 * message.
 */
package streamutil

/** Argument checks. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
