/*
 * Passes the stored mode value straight through as its ordinal.
 */
package app.util

/** The ordinal of a stored mode value (modes are stored by ordinal). */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(mode: Int): Int = mode
}
