/*
 * A single-method callback, so Kotlin callers can pass a lambda for it.
 */
package app.ui.base

/** Receiver of a text-style pick: the style's [position] in the list and its sample text. */
fun interface OnTextStyleSelectedListener {
    fun onTextStyleSelected(position: Int, text: String?)
}
