/*
 * Callbacks for a valueless work: subscription with a Disposal, then completion or error.
 */
package observers

import disposables.Disposal

/** Receives the end of a work that yields no value. */
interface CompletionObserver {
    fun onSubscribe(disposal: Disposal)

    fun onComplete()

    fun onError(error: Throwable)
}
