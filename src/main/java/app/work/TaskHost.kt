/*
 * A host exposes the Executor it runs on and a callback that takes an untyped signal; mode is the
 * compile-time constant 0.
 */
package app.work

import java.util.concurrent.Executor

/** Something that handles signals on its own [executor]. */
interface TaskHost {
    val executor: Executor

    fun onSignal(signal: Any?)

    companion object {
        /** The mode hosts run their signals in (one executor each). */
        const val mode = 0
    }
}
