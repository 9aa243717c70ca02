/*
 * Returns the value, or throws NullPointerException with the given message when it is null.
 */
package checks

object ObjectChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
