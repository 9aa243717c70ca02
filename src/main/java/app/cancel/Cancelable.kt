/*
 * Cancellation contract, plus a serial holder that keeps one current Cancelable and disposes it
 * when the holder itself is disposed.
 */
package app.cancel

import java.util.concurrent.atomic.AtomicReference

/** Work that can be called off. */
interface Cancelable {
    fun dispose()
    fun isDisposed(): Boolean
}

/** Holds the current cancelable of a sequence of them; replacing one does not cancel the old. */
class SerialCancelable : Cancelable {
    private val current = AtomicReference<Cancelable?>()
    @Volatile
    private var disposed = false

    fun replace(next: Cancelable?): Boolean {
        if (disposed) {
            // After dispose, anything handed in is disposed at once and refused with false.
            next?.dispose()
            return false
        }
        current.set(next)
        return true
    }

    override fun dispose() {
        disposed = true
        current.getAndSet(null)?.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}
