/*
 * Declares a receiver for an event stream's subscription handle.
 */
package app.adapter

import disposables.Disposal

/** Receives the subscription of an event stream once it starts. */
interface Consumer {
    fun accept(event: Disposal?)
}
