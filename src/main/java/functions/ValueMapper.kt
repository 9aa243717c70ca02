/*
 * A single-method mapping from one nullable value to another.
 */
package functions

/** Maps a value to another. */
interface ValueMapper {
    fun apply(value: Any?): Any?
}
