/*
 * A task queue that is drained through its QueueDispatcher. The dispatcher decides whether
 * draining must stop and where a task is handed over.
 */
package app.dispatch

/** A queue of tasks that [dispatcher] drains a few at a time. */
interface LimitedTaskQueue {
    val dispatcher: QueueDispatcher

    fun pollTask(): Runnable?

    /** Decides whether a draining queue must yield and where it continues. */
    interface QueueDispatcher {
        fun needsDispatch(queue: LimitedTaskQueue): Boolean

        fun dispatchTask(queue: LimitedTaskQueue, task: Runnable)
    }
}
