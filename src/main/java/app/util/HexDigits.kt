package app.util

/** The lowercase hexadecimal digits. */
object HexDigits {
    @JvmField
    val CHARS = "0123456789abcdef".toCharArray()
}
