/*
 * Computed once, when the object is first used, from SDK_INT.
 */
package compat

/** Whether the platform Paint can test glyphs itself (API 23 and up): the marker the tester reads. */
object PaintSupport {
    @JvmField
    val marker: Int = if (android.os.Build.VERSION.SDK_INT >= 23) 1 else 0
}
