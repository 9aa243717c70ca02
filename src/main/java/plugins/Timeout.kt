/*
 * capability refers back to the Timeout object itself, one shared instance.
 */
package plugins

/** The request-timeout capability of a client engine. */
object Timeout {
    @JvmField
    val capability: Any = Timeout
}
