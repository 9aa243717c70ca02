/*
 * Completion handler that cancels job once the watched job ends with a cause; a
 * CancellationException is passed on as it is and any other cause is wrapped in one, while normal
 * completion does nothing.
 */
package Y

import java.util.concurrent.CancellationException

/** Cancels the call job [job] when the job it is attached to is cancelled. */
class c_2(private val job: T5.j0_2, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) job.d(cause as? CancellationException ?: CancellationException(cause.message).apply { initCause(cause) })
    }
}
