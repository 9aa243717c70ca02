package codec

/** Hexadecimal digit values. */
object HexDigits {
    /** The value of hex digit [c]; anything else throws IllegalArgumentException. */
    @JvmStatic
    fun decode(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
