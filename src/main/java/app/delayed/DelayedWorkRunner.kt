/*
 * Holds the WorkManager Scheduler that runs delayed work, plus the log tag used for it.
 */
package app.delayed

import androidx.work.impl.Scheduler

/** Runs delayed work when its time comes, through [scheduler]. */
class DelayedWorkRunner(@JvmField val scheduler: Scheduler) {
    companion object {
        const val TAG = "DelayedWorkTracker"
    }
}
