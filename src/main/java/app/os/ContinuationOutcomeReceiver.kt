/*
 * Bridges platform OutcomeReceiver callbacks into a coroutine: onResult resumes it normally, and
 * onError throws at the suspension point. A second callback would fail, because a continuation
 * resumes only once.
 */
package app.os

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with the outcome of a platform call. */
class ContinuationOutcomeReceiver<R, E : Throwable>(private val continuation: Continuation<R>) : OutcomeReceiver<R, E> {
    override fun onResult(result: R) = continuation.resume(result)

    override fun onError(error: E) = continuation.resumeWithException(error)
}
