/*
 * A runnable whose only effect is setting the shared flag to true; kind is ignored.
 */
package app.future

import java.util.concurrent.atomic.AtomicBoolean

/** Sets [flag] when it runs (kind 1: the future was cancelled, so the pending block must not run). */
class FlagRunnable(private val flag: AtomicBoolean, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() = flag.set(true)
}
