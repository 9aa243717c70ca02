/*
 * Static wrappers over the standard generateSequence and last.
 */
package app.sequences

/** Sequence helpers of the navigation code. */
object SequenceUtils {
    /** [seed], then each next value from [next] until it gives null. */
    @JvmStatic
    fun <T : Any> generate(next: (T) -> T?, seed: T): Sequence<T> = generateSequence(seed, next)

    /**
     * Walks the whole sequence; an empty one throws NoSuchElementException.
     */
    @JvmStatic
    fun <T> last(sequence: Sequence<T>): T = sequence.last()
}
