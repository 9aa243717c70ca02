/*
 * A minimal completable contract: subscribe takes any object as its observer, so its signature
 * does not require the Observer type.
 */
package reactive

/** Receives the end of a completable: done, or failed. */
interface Observer {
    fun onComplete()

    fun onError(error: Throwable)
}

/** A source of one completion signal. */
interface CompletableSource {
    /** Starts the work; [observer] hears its end. */
    fun subscribe(observer: Any)
}

/** A completable whose work runs when it is subscribed to. */
abstract class Completable : CompletableSource
