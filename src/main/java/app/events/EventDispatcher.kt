/*
 * The contract for delivering one pending event object.
 */
package app.events

/** Delivers one queued event. */
interface EventDispatcher {
    fun deliver(pending: Any)
}
