/*
 * Keeps a UUID until run, then asks WorkManager to cancel that single work request.
 */
package app.work.ops

import androidx.work.impl.WorkManagerImpl
import java.util.UUID

/** Kind 2: cancels the work with [id]. */
class IdOperation(private val kind: Int, private val workManager: WorkManagerImpl, private val id: UUID) : Runnable {
    override fun run() {
        workManager.cancelWorkById(id)
    }
}
