/*
 * Static helpers that pass coroutine start calls through to A_2, keeping the arguments in the
 * order callers give them.
 */
package di

import T5.A_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * kotlinx.coroutines' builders in the form the code calls them: a null context or start takes
 * the default, and [block] is a suspend lambda of the scope (a SuspendLambda from Java).
 */
object CoroutineBuilders {
    /**
     * Forwards scope, context, start, block and defaults to A_2.r unchanged and returns its Job.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int): Job =
        A_2.r(scope, context, start, block, defaults)

    /** Runs [block] in [context], blocking the calling thread until it completes, and answers its result. */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Any): Any? = A_2.v(context, block)
}
