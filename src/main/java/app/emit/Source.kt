/*
 * The contract of a push stream: subscribing registers the observer that will receive items.
 */
package app.emit

import app.stream.StreamObserver

/** A stream of items that an observer subscribes to. */
interface Source<T> {
    fun subscribe(observer: StreamObserver<T>)
}
