/*
 * Base state for a WorkManager constraint listener: the specs tracked by generational id and the
 * coroutine Job listening for each spec's constraints. Both maps share one lock. WorkStore and
 * Entries wrap WorkDatabase so that a spec can be read by its string id.
 */
package app.scheduling

import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.Job

/**
 * The state of a scheduler that runs work when its constraints are met: the specs it tracks and
 * the listening job of each, guarded by [lock].
 */
abstract class ConstraintScheduler(
    @JvmField val database: WorkStore,
    @JvmField val constraintsTracker: WorkConstraintsTracker,
    @JvmField val taskExecutor: Any?,
) : OnConstraintsStateChangedListener {
    /**
     * Both maps are plain HashMaps; keeping them under this one lock keeps each spec consistent
     * with its job.
     */
    @JvmField val lock = Any()
    @JvmField val trackedEntries = HashMap<WorkGenerationalId, WorkSpec>()
    @JvmField val trackingJobs = HashMap<WorkGenerationalId, Job>()

    /** The work database as the scheduler reads it: [workEntries] finds a spec by id. */
    class WorkStore(db: WorkDatabase) {
        @JvmField val workEntries = Entries(db)
    }

    class Entries(private val db: WorkDatabase) {
        /**
         * Answers null when no spec has this id.
         */
        fun find(id: String): WorkSpec? = db.workSpecDao().getWorkSpec(id)
    }
}
