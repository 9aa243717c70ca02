/*
 * Removes a back-stack entry from an EntryStore in one of two ways, fixed by the constructor used.
 * The two-argument constructor sets selector 0, which takes the entry out of the states set. The
 * three-argument one sets selector 1, which cuts the entries list at the entry while holding the
 * store's lock.
 */
package app.query

import kotlinx.coroutines.flow.MutableStateFlow

public class EntryRemovalAction : () -> Unit {

    val selector: Int
    val store: EntryStore
    val entry: BackStackEntry

    constructor(store: EntryStore, entry: BackStackEntry) {
        this.selector = 0
        this.store = store
        this.entry = entry
    }

    @Suppress("unused")
    constructor(store: EntryStore, entry: BackStackEntry, markAsSaved: Boolean) {
        this.selector = 1
        this.store = store
        this.entry = entry
    }

    override fun invoke() {
        when (selector) {
            0 -> {
                val flow: MutableStateFlow<Set<BackStackEntry>> = store.states
                val states: Set<BackStackEntry> = flow.value
                // Removes only the first occurrence of the entry
                flow.value = states - entry
            }
            else -> {
                synchronized(store.lock) {
                    val entries = store.entries
                    val dropped = ArrayList<BackStackEntry>()

                    // Copies entries up to the first one equal to entry. For example, [a, b, c]
                    // with entry b becomes [a], so the entry and everything after it are dropped.
                    // With no match, every entry is kept.
                    for (each in entries.value) {
                        if (each == entry) break
                        dropped.add(each)
                    }

                    entries.value = dropped
                }
            }
        }
    }
}
