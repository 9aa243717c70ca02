package disposables

import java.util.concurrent.atomic.AtomicReference

/** A subscription, under the name the event consumers use. */
typealias Event = Disposal

/**
 * Holds the current subscription; setting a new one disposes the previous one. Once the sink is
 * disposed, a subscription set on it is disposed at once.
 */
class EventSink : Disposal {
    private val current = AtomicReference<Disposal?>()
    @Volatile private var disposed = false

    fun set(event: Disposal?): Boolean {
        current.getAndSet(event)?.dispose()
        if (disposed) current.getAndSet(null)?.dispose()
        return true
    }

    override fun dispose() {
        disposed = true
        current.getAndSet(null)?.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}
