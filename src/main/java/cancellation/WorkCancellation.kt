/*
 * Parses a text id and cancels that work.
 */
package cancellation

import androidx.work.impl.WorkManagerImpl
import java.util.UUID

/** Cancels work. */
object WorkCancellation {
    /** Cancels the work with [id] in [workManager]. */
    @JvmStatic
    fun cancelById(workManager: WorkManagerImpl, id: String) {
        // UUID.fromString throws IllegalArgumentException for malformed text before anything is
        // cancelled.
        workManager.cancelWorkById(UUID.fromString(id))
    }
}
