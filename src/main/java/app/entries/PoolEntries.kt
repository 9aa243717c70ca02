/*
 * Evicts an entry last used strictly before the cut-off; an entry whose time equals the cut-off
 * stays.
 */
package app.entries

import app.pool.EntryPool

/** Evicts pool entries idle since before a cut-off. */
object PoolEntries {
    @JvmStatic
    fun check(pool: EntryPool, entry: PoolEntry, cutoffNanos: Long) {
        if (entry.lastUsedNanos < cutoffNanos) pool.evict(entry)
    }
}
