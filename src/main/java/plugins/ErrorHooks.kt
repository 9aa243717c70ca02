/*
 * Prints the stack trace first, then hands the error to the current thread's handler if it has
 * one.
 */
package plugins

/** The last resort for failures nothing handled: the current thread's uncaught-exception handler. */
object ErrorHooks {
    @JvmStatic
    fun onError(error: Throwable) {
        error.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }
}
