/*
 * Extends DialogflowContinuation, and each subclass names the Executor it reports on.
 */
package tasks

import app.tasks2.DialogflowContinuation
import java.util.concurrent.Executor

/** A pending request that reports on its own [executor] (DependencyProvider kind 23). */
abstract class TaskScheduler : DialogflowContinuation() {
    abstract fun executor(): Executor
}
