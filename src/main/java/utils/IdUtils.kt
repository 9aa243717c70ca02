/*
 * Copies the vararg ids into a List in call order.
 */
package utils

/** Builds the view-id lists AutoReplyConstraintLayout's state calls take. */
object IdUtils {
    @JvmStatic
    fun toIdList(vararg ids: Int): List<Int> = ids.toList()
}
