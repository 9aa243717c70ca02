/*
 * Holds per-load state shared with its Loader: status starts at 1 and cancelled starts false. The
 * flag is atomic so several threads can read and set it, and both Loader callbacks receive the
 * task itself.
 */
package app.tasks

import java.util.concurrent.atomic.AtomicBoolean

/** One load of an async loader: [status] 3 once its result was delivered. */
class LoaderTask(@JvmField val loader: Loader) {
    @JvmField val cancelled = AtomicBoolean(false)
    @JvmField var status = 1

    /** The loader the result goes back to. */
    interface Loader {
        fun dispatchOnCancelled(task: LoaderTask, result: Any?)

        fun dispatchOnLoadComplete(task: LoaderTask, result: Any?)
    }
}
