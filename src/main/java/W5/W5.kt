/*
 * Creates event flows with no replay, lets callers emit without suspending, and through I_2 gives
 * subscribers a read-only view of the same flow.
 */
package W5

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// R8 names of kotlinx.coroutines.flow functions and classes.

/** FlowKt */
object O_2 {
    /** MutableSharedFlow with no replay and [extraBufferCapacity] buffered values. */
    @JvmStatic
    fun a(extraBufferCapacity: Int): EventFlow = EventFlow(MutableSharedFlow(0, extraBufferCapacity))
}

/** A MutableSharedFlow of events: [n] (and [post]) emit without suspending (tryEmit). */
class EventFlow(@JvmField val flow: MutableSharedFlow<Any?>) {
    /**
     * Returns false when the value would have to wait for a subscriber and the extra buffer has no
     * room; with no subscribers it returns true and the value is lost.
     */
    fun n(value: Any?): Boolean = flow.tryEmit(value)

    fun post(value: Any?): Boolean = flow.tryEmit(value)
}

/** The read-only view of an event flow (asSharedFlow). */
class I_2(source: EventFlow) {
    @JvmField
    val flow: SharedFlow<Any?> = source.flow.asSharedFlow()
}
