/*
 * Forwards items to one observer until disposed. Disposing only sets a volatile flag, so every
 * later onNext, on any thread, sees it and drops its item.
 */
package app.emit

import app.cancel.Cancelable
import app.stream.StreamObserver

/** Hands items to one observer until disposed. */
class Emitter<T>(@JvmField val observer: StreamObserver<T>) : Cancelable {
    @Volatile
    private var disposed = false

    fun onNext(item: T) {
        if (!disposed) observer.onNext(item)
    }

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed
}
