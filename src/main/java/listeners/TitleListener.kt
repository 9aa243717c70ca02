/*
 * Callback given a picked item's position together with its title text.
 */
package listeners

/** Told when an item was picked in a title list. */
interface TitleListener {
    fun updateTitle(position: Int, title: String)
}
