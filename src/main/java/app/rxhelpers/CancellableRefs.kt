/*
 * Lets a slot be filled at most once.
 */
package app.rxhelpers

import app.rxsupport.CancellableSlot
import disposables.Disposal

/** Subscription slot helpers. */
object CancellableRefs {
    /** Stores [d] in an empty slot; a slot already set disposes [d] instead. */
    @JvmStatic
    fun setOnce(slot: CancellableSlot, d: Disposal): Boolean {
        // compareAndSet succeeds only while the slot is null, so of two racing callers one wins
        // and the other's subscription is disposed.
        if (!slot.compareAndSet(null, d)) {
            d.dispose()
            return false
        }
        return true
    }
}
