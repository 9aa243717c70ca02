/*
 * Thin wrappers over WorkManager: o_2 holds the instance and runs tag queries, unique-work
 * cancellation and unique periodic enqueueing; WorkInfos and WorkState turn a tag query's future
 * into a list of int states; l_2 enqueues a list of one-time requests as unique work.
 */
package o1

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture

// R8 names of WorkManager classes (androidx.work.impl); each hands on to the served WorkManager.

/**
 * WorkManagerImpl under its shrunk member names: [S] gets the instance, [T] the work infos of a
 * tag, [Q] enqueues unique periodic work (policy UPDATE).
 */
class o_2(@JvmField val workManager: WorkManager) {
    /** The work infos of [tag]; [WorkInfos.b] is the pending result. */
    fun T(tag: String): WorkInfos = WorkInfos(workManager.getWorkInfosByTag(tag))

    /**
     * Cancels all work enqueued under that unique name and returns WorkManager's Operation as is.
     */
    fun cancelUniqueWork(uniqueWorkName: String) = workManager.cancelUniqueWork(uniqueWorkName)

    fun Q(uniqueWorkName: String, request: PeriodicWorkRequest) =
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.UPDATE, request)

    companion object {
        @JvmStatic
        fun S(context: Context): o_2 = o_2(WorkManager.getInstance(context))
    }
}

/** The result of a work-info query by tag: [b] gives the list once it is ready. */
class WorkInfos(future: ListenableFuture<List<WorkInfo>>) {
    @JvmField
    val b = Pending(future)

    /**
     * A failed query makes get throw the future's ExecutionException; each call maps the list
     * again into new WorkState objects.
     */
    class Pending(private val future: ListenableFuture<List<WorkInfo>>) {
        /** Waits for the query and answers each work's state. */
        fun get(): List<WorkState> = future.get().map { WorkState(it) }
    }
}

/**
 * One work's state as an int [l]: 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked,
 * 6 cancelled (the state's position plus one).
 */
class WorkState(@JvmField val info: WorkInfo) {
    @JvmField
    val l: Int = info.state.ordinal + 1
}

/**
 * WorkContinuationImpl: unique one-time work [name] with the existing-work [policy] as an int
 * (1 replace, 2 keep, 3 append, 4 append-or-replace); [K] enqueues it.
 */
class l_2(
    private val workManager: o_2,
    private val name: String,
    private val policy: Int,
    private val requests: List<*>,
    @Suppress("UNUSED_PARAMETER") parents: Int,
) {
    /**
     * The int policy indexes ExistingWorkPolicy.values() from 1: policy 2 gives index 1, KEEP,
     * while 0 or 5 throws ArrayIndexOutOfBoundsException. The list cast is unchecked, so an
     * element that is not a one-time request fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun K() = workManager.workManager
        .beginUniqueWork(name, ExistingWorkPolicy.values()[policy - 1], requests as List<OneTimeWorkRequest>)
        .enqueue()
}
