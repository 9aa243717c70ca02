/*
 * Turns an iterator into a sequence; iterating it a second time throws.
 */
package app.sequences

/** Walks an iterator once as a sequence. */
object SequenceHelpers {
    @JvmStatic
    fun <T> wrapIterator(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()
}
