/*
 * o wraps the given exception in a new t5.j and returns it.
 */
package c7

/** ResultKt: [o] makes the failed result (Result.Failure) of an exception. */
object b_2 {
    @JvmStatic
    fun o(exception: Throwable): t5.j = t5.j(exception)
}
