/*
 * Implementers receive SyncItem objects one call at a time through onItem.
 */
package app.sync

import app.items.SyncItem

/** Receives synced items. */
interface SyncListenerImpl {
    fun onItem(item: SyncItem)
}
