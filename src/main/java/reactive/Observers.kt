/*
 * Completion observers receive a Cancelable through forward; items come separately through
 * ItemObserver.onNext, which may carry null.
 */
package reactive

import cancel.Cancelable

/** Receives the end of a stream. */
interface CompletionObserver {
    fun forward(item: Cancelable)
    fun onComplete()
    fun onError(e: Throwable)
}

/** Receives the items of a stream. */
interface ItemObserver {
    fun onNext(item: Any?)
}
