/*
 * Keeps a navigation host's entries in order, newest last. When entries are popped with state
 * saving, it records the entry id under the destination id.
 */
package app.navigation

import android.os.Bundle
import app.collections.ListCallback
import app.navcore.BackStackEntry
import app.navcore.NavDestination

/**
 * The back stack of a navigation host: its entries in order and the ids of the destinations whose
 * state was saved ([backStackMap]).
 */
open class NavBackStack {
    val backStackMap: MutableMap<Int, String?> = LinkedHashMap()
    val entries: ArrayDeque<BackStackEntry> = ArrayDeque()

    /** The graph the host was given. */
    var rootGraph: app.query.NavGraph? = null

    /**
     * The top of the stack is the last entry; null when the stack is empty.
     */
    fun currentDestination(): NavDestination? = entries.lastOrNull()?.destination

    fun graph(): app.query.NavGraph =
        rootGraph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")

    /** Puts [entry] on top, after the [restored] entries that come back with it. */
    open fun pushEntry(destination: NavDestination?, args: Bundle?, entry: BackStackEntry, restored: List<BackStackEntry>) {
        // Restored entries go below the new one, in list order.
        entries.addAll(restored)
        entries.addLast(entry)
    }

    /** Takes [entry] and everything above it off the stack; with [saveState] its id is kept. */
    open fun popEntry(entry: BackStackEntry, saveState: Boolean, callback: ListCallback) {
        val index = entries.indexOf(entry)
        // An entry that is not on the stack is ignored, and the callback is not called.
        if (index < 0) return
        val removed = ArrayList<Any?>()
        // Removing from the end while inserting at the front keeps the stack's order. For example,
        // popping B from A,B,C,D gives [B,C,D].
        while (entries.size > index) removed.add(0, entries.removeLast())
        if (saveState) backStackMap[entry.destination.info.id] = entry.id
        callback.onRemoved(removed)
    }
}
