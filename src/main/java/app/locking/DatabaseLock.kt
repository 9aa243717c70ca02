/*
 * Combines an in-process lock, shared by every instance for the same path, with an optional lock
 * on a sibling ".lck" file for cross-process exclusion.
 */
package app.locking

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * The locks that keep a database file opened by one thread (and, with [processLock], one process)
 * at a time while it is configured.
 */
class DatabaseLock(path: String, processLock: Boolean) {
    /**
     * getOrPut on the shared map gives every instance for one path the same ReentrantLock.
     */
    @JvmField
    val threadLock: ReentrantLock = locks.getOrPut(path) { ReentrantLock() }

    @JvmField
    val fileLock: FileLock? = if (processLock) FileLock("$path.lck") else null

    /** A lock on a lock file; [acquire] takes it, closing [channel] gives it up. */
    class FileLock(private val lockPath: String) {
        @JvmField
        var channel: FileChannel? = null

        /**
         * Creates the parent directories and opens the file for writing. lock() then blocks until
         * no other process holds the file, and channel is kept because closing it releases the
         * lock.
         */
        fun acquire() {
            val file = File(lockPath)
            file.parentFile?.mkdirs()
            val opened = FileOutputStream(file).channel
            channel = opened
            opened.lock()
        }
    }

    companion object {
        private val locks = ConcurrentHashMap<String, ReentrantLock>()
    }
}
