/*
 * An executor without threads: execute runs the task before it returns, and any exception reaches
 * the caller.
 */
package app.future

import java.util.concurrent.Executor

/** Runs each task at once on the thread that hands it over. */
object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
