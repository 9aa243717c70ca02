/*
 * Four callbacks typed by T; onSubscribe receives an app.cancel.Cancelable, onError a Throwable.
 */
package app.stream

import app.cancel.Cancelable

/** Receives the items of a stream, then its end or its error. */
interface StreamObserver<T> {
    fun onSubscribe(cancelable: Cancelable)
    fun onNext(o: T)
    fun onError(e: Throwable)
    fun onComplete()
}
