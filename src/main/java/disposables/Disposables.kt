package disposables

import java.util.concurrent.atomic.AtomicReference

/** A subscription, under the name the event consumers use. */
typealias Event = Disposal

/** Holds the current subscription; setting a new one disposes the previous one. */
class EventSink : AtomicReference<Disposal?>(), Disposal {
    fun set(event: Disposal?): Boolean {
        val previous = getAndSet(event)
        previous?.dispose()
        return true
    }

    override fun dispose() {
        getAndSet(null)?.dispose()
    }

    override fun isDisposed(): Boolean = get() == null
}
