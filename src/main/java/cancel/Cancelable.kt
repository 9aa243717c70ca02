/*
 * A single-method interface, so a Kotlin lambda can serve as the cancel action.
 */
package cancel

/** Something that can be cancelled (a subscription). */
fun interface Cancelable {
    fun cancel()
}
