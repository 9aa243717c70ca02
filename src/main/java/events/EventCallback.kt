/*
 * Subclasses receive the integer result of an action through onEvent.
 */
package events

/** Receives the result code of an action that ran behind an ad (see ActionCallback). */
abstract class EventCallback {
    abstract fun onEvent(value: Int)
}
