package b3

import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** A TaskExecutor with executeOnTaskThread under its shrunk name [b]. */
interface n_2 : TaskExecutor {
    fun b(runnable: Runnable) = executeOnTaskThread(runnable)
}
