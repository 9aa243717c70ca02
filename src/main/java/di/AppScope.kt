/*
 * A process-wide CoroutineScope singleton with an empty context.
 */
package di

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The scope of work that lives as long as the process (GlobalScope's context). */
class AppScope private constructor() : CoroutineScope {
    /**
     * The context has no Job and no dispatcher. Nothing cancels its coroutines as a group, and
     * launch falls back to the default dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    companion object {
        @JvmField
        val INSTANCE = AppScope()

        val instance: AppScope
            get() = INSTANCE
    }
}
