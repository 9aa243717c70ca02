/*
 * A shared char array in which index 10 gives 'a' and index 15 gives 'f'.
 */
package util

/** Lower-case hexadecimal digits, indexed by value. */
object Chars {
    @JvmField
    val TABLE: CharArray = "0123456789abcdef".toCharArray()
}
