/*
 * Declares a functional interface, so a Kotlin lambda can be passed where this callback is
 * expected.
 */
package app.auth

/** Receives the result of a successful Play services task. */
fun interface ResultCallback {
    fun invoke(result: Any?)
}
