/*
 * Completes an operation animation by running the callback it was given.
 */
package androidx.fragment.app

/** An animation whose completion runs [onComplete]. */
class h_2(private val onComplete: Runnable) : i_2() {
    override fun a() = onComplete.run()
}
