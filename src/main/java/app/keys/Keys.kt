/*
 * notNull returns its argument or throws NullPointerException with the message; ClassTriple gets
 * value equality as a data class.
 */
package app.keys

/** Argument checks. */
object Checks {
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

/** Three classes used together as a map key. */
data class ClassTriple(val first: Class<*>?, val second: Class<*>?, val third: Class<*>?)
