/*
 * Pairs a request that owns an executor with a Runnable that delivers one payload to the request's
 * callback.
 */
package executors

import holders.CallbackHolder
import payload.Payload
import java.util.concurrent.Executor

/** A request that reports on its own [executor] (FragmentActionLambda kinds 26, 27). */
interface ExecutorHolder : CallbackHolder {
    fun executor(): Executor
}

/** Hands [item] to the holder's callback. */
class HolderTask(val holder: ExecutorHolder, val item: Payload, val kind: Int) : Runnable {
    override fun run() {
        // The callback is looked up when the task runs, not when it is created.
        holder.callback().deliver(item)
    }
}
