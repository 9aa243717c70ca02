/*
 * Like the valueless observer, but onSuccess delivers a value that may be null.
 */
package observers

import disposables.Disposal

/** Receives the value, the absence of a value, or the failure of a work. */
interface ResultObserver {
    fun onSubscribe(disposal: Disposal)

    fun onSuccess(value: Any?)

    fun onComplete()

    fun onError(error: Throwable)
}
