/*
 * A single-method interface, so a Kotlin lambda can be passed wherever it is expected.
 */
package callbacks

/** Receiver of a pick in a plain text list: the row's [position] and its text. */
fun interface ItemActionListener {
    fun onItemAction(position: Int, text: String)
}
