/*
 * Keeps at most one live subscription in an atomic reference, and disposes whatever it replaces,
 * or whatever it holds when the sink itself is disposed.
 */
package disposables

import java.util.concurrent.atomic.AtomicReference

/** A subscription, under the name the event consumers use. */
typealias Event = Disposal

/** Holds the current subscription; setting a new one disposes the previous one. */
class EventSink : Disposal {
    private val current = AtomicReference<Disposal?>()

    fun set(event: Disposal?): Boolean {
        current.getAndSet(event)?.dispose()
        return true
    }

    override fun dispose() {
        current.getAndSet(null)?.dispose()
    }

    /**
     * True whenever nothing is held, including before the first set.
     */
    override fun isDisposed(): Boolean = current.get() == null
}
