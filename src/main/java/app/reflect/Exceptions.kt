/*
 * Splits each reply task into a synchronous preparation step and a coroutine on a shared IO scope,
 * and adds two static helpers: one rethrows fatal errors and one detects image types with Glide
 * parsers.
 */
package app.reflect

import app.reply.ArrayCopyJob
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Base of the one-shot reply tasks (Gemini, Dialogflow), in the manner of AsyncTask:
 * [execute] runs [onPreExecute] on the caller's thread, then [doInBackground] off the main
 * thread, then [onPostExecute] with its result. A failure in the background step is logged by
 * the coroutine and ends the task.
 */
abstract class Exceptions {

    open fun onPreExecute() {}

    abstract suspend fun doInBackground(vararg params: Void?): Any?

    open fun onPostExecute(result: Any?) {}

    fun execute(vararg params: Void?): Job {
        // Runs before the coroutine is launched, on the thread that called execute.
        onPreExecute()
        return scope.launch {
            // The task works on a copy of the arguments, as AsyncTask does.
            val result = ArrayCopyJob(this@Exceptions, params).run()
            // Runs on the IO thread; if the background step throws, this is skipped and the
            // handler logs the failure.
            onPostExecute(result)
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed task from cancelling the scope for the rest.
         */
        private val scope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO +
                CoroutineExceptionHandler { _, t -> Log.w("Exceptions", "Reply task failed", t) }
        )

        /** Rethrows the errors a caller must never swallow (VM errors, thread death, linkage). */
        @JvmStatic
        fun throwIfFatal(t: Throwable) {
            // Any other throwable returns normally, leaving the caller to handle it.
            if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) throw t
        }

        /** The image type the first parser recognises in [buffer] (glide's ImageHeaderParserUtils). */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parseImageType(parsers: List<*>, buffer: java.nio.ByteBuffer?): com.bumptech.glide.load.ImageHeaderParser.ImageType =
            com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers as List<com.bumptech.glide.load.ImageHeaderParser>, buffer)
    }
}
