/*
 * A single shared instance whose toString gives a fixed label, not the default name.
 */
package content

/** The body of a request that sends none. */
object EmptyBody {
    override fun toString(): String = "EmptyContent"
}
