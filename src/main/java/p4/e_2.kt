/*
 * Stores its values as given; the timeout is private and read only through a(), which may answer
 * null.
 */
package p4

/**
 * The data of one HTTP request (Ktor's HttpRequestData): [a] the URL, [e] the job the call runs
 * under, and [a] () the timeout capability given to the request, if any.
 */
class e_2(
    @JvmField val a: Any?,
    @JvmField val e: Any?,
    private val timeout: l4.H_2?,
) {
    fun a(): l4.H_2? = timeout
}
