/*
 * Keeps a unique-work name until run, then asks WorkManager to cancel every work request enqueued
 * under that name.
 */
package app.work.steps

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

/** Kind 1: cancels all work of the unique name [name]. */
class NameOperation(private val database: WorkDatabase, private val name: String, private val workManager: WorkManagerImpl, private val kind: Int) : Runnable {
    override fun run() {
        workManager.cancelUniqueWork(name)
    }
}
