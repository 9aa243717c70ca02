/*
 * A one-method callback the list runs to start a refresh; it takes no arguments and returns
 * nothing.
 */
package app.listeners

/** A list's pull-to-refresh action (CallbackDispatcher2.dispatch). */
interface RefreshListener {
    fun dispatch()
}
