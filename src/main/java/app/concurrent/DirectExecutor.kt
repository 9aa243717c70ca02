package app.concurrent

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class DirectExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
