/*
 * onSubscribe hands over a Cancellable, so the receiver can cancel before a success, completion or
 * error arrives.
 */
package app.rx

import app.rxdispose.Cancellable

/** Receives one result (or completion, or an error) of a single-value source. */
interface ResultObserver {
    fun onSubscribe(d: Cancellable)

    fun onSuccess(value: Any?)

    fun onComplete()

    fun onError(e: Throwable)
}
