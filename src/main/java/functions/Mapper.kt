package functions

/** Maps a value. */
interface Mapper {
    fun apply(value: Any?): Any?
}
