/*
 * Declares a one-argument mapping and a comparator over nullable values.
 */
package app.provider

/** Maps a value (a list of provider results) to another. */
interface ListFunction {
    fun apply(obj: Any?): Any?
}

/** Orders provider results. */
interface ItemComparator : Comparator<Any?>
