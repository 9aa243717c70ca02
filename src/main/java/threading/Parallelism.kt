package threading

import di.SafeDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Checks a parallelism limit. */
object ParallelismCheck {
    @JvmStatic
    fun check(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}

/**
 * Runs the blocks of [dispatcher] with at most [parallelism] of them at a time: extra blocks wait
 * in a queue and a worker that finishes takes the next one.
 */
class ParallelLimitedDispatcher(
    private val dispatcher: SafeDispatcher,
    private val parallelism: Int
) : SafeDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val running = AtomicInteger(0)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (running.incrementAndGet() <= parallelism) {
            // A worker runs queued blocks until none is left.
            dispatcher.dispatch(context) {
                do {
                    while (true) queue.poll()?.run() ?: break
                    running.decrementAndGet()
                } while (queue.isNotEmpty() && tryAcquire())
            }
        } else {
            running.decrementAndGet()
        }
    }

    private fun tryAcquire(): Boolean {
        if (running.incrementAndGet() <= parallelism) return true
        running.decrementAndGet()
        return false
    }

    // Resumptions go through dispatch, so they wait in the queue like any other block.
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        object : Continuation<T> {
            override val context: CoroutineContext get() = continuation.context
            override fun resumeWith(result: Result<T>) = dispatch(context, Runnable { continuation.resumeWith(result) })
        }
}
