/*
 * Two callbacks: one for a result of any type and one for the error.
 */
package callbacks

/** Told when an engine task has finished ([onComplete]) or failed. */
interface TaskCallback {
    fun onComplete(result: Any?)

    fun onFailed(error: Throwable)
}
