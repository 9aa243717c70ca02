/*
 * Defers a call: when run, it passes the stored signal to host.onSignal on the running thread.
 */
package app.work

/** Hands [signal] to [host] when run. */
class HostRunnable(private val host: TaskHost, private val signal: Any?, private val kind: Int) : Runnable {
    override fun run() = host.onSignal(signal)
}
