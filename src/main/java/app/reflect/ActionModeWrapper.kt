/*
 * Launches each execute on one shared IO scope with a SupervisorJob, so one task's failure does
 * not cancel the others; the returned Job lets a caller cancel or await it.
 */
package app.reflect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * AsyncTask-like base of the reply sender task: [execute] runs [doInBackground] off the main
 * thread with the given parameters and hands its result to [onPostExecute].
 */
abstract class ActionModeWrapper<Params, Result> {

    abstract suspend fun doInBackground(vararg params: Params): Result

    open fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params): Job = scope.launch {
        // onPostExecute runs on the same IO thread, not on the main thread.
        onPostExecute(doInBackground(*params))
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
