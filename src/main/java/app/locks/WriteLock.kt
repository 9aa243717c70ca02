/*
 * Pairs a key's ReentrantLock with a plain counter that the lock's users update themselves.
 */
package app.locks

import java.util.concurrent.locks.ReentrantLock

/** The lock of one disk-cache key and how many threads want it. */
class WriteLock {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    var interestedThreads: Int = 0
}
