/*
 * Wraps a continuation so a caller can finish a suspended call with either a value or an error.
 */
package di

import kotlin.coroutines.Continuation

/** A caller waiting for a result: [resume] hands it the value, [resumeWithError] the failure. */
class PendingResult(private val continuation: Continuation<Any?>) {
    fun resume(value: Any?) = continuation.resumeWith(Result.success(value))

    fun resumeWithError(error: Throwable) = continuation.resumeWith(Result.failure(error))
}
