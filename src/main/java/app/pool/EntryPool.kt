/*
 * Exposes a lock, a check interval, a snapshot of entries and the eviction of one entry.
 */
package app.pool

import app.entries.PoolEntry

/** A pool of entries checked for idleness every [interval] nanoseconds. */
interface EntryPool {
    val lock: Any
    val interval: Long

    fun snapshot(): Collection<PoolEntry>

    fun evict(entry: PoolEntry)
}
