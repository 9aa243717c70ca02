/*
 * A fun interface, so a suspending lambda can implement readText directly.
 */
package app.stream

/** Reads the body of a response as text. */
fun interface StreamReader {
    suspend fun readText(): String
}
