/*
 * Combines the pending request with ListenerHolder; each subclass must return its Executor through
 * executor().
 */
package app.tasks2

import listeners.ListenerHolder
import java.util.concurrent.Executor

/** A pending request that reports on its own [executor] (FragmentActionLambda kinds 22-25). */
abstract class TaskExecutorHost : DialogflowContinuation(), ListenerHolder {
    abstract fun executor(): Executor
}
