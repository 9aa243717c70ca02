/*
 * Runs each task synchronously, so execute returns only after the task finishes, and the task's
 * exceptions reach the caller.
 */
package executor

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class IndexedExecutor(@Suppress("UNUSED_PARAMETER") kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
