/*
 * A phase named parse prints as Phase('parse'); its kind is not printed.
 */
package app.adapter

/** A named phase of a processing pipeline. */
open class NavDestinationFilter(@JvmField val name: String, @JvmField val kind: Int) {
    override fun toString(): String = "Phase('$name')"
}
