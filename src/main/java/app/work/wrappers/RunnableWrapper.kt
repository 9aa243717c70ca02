/*
 * Delegates run to the wrapped Runnable on the same thread.
 */
package app.work.wrappers

/** Runs [operation]. */
class RunnableWrapper(private val operation: Runnable, private val kind: Int) : Runnable {
    override fun run() = operation.run()
}
