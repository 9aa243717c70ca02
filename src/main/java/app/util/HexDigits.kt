/*
 * One array of the sixteen lowercase digits, held under two names, plus a shared 64-character
 * buffer.
 */
package app.util

/** The lowercase hexadecimal digits. */
object HexDigits {
    @JvmField
    val CHARS = "0123456789abcdef".toCharArray()

    @JvmField
    val chars: CharArray = CHARS

    /** Room for the hex text of a 32-byte digest; callers lock it while they use it. */
    @JvmField
    val buffer = CharArray(64)
}
