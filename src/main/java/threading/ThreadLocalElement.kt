package threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** A coroutine context element that installs thread-local state while its coroutine runs. */
interface ThreadLocalElement : ThreadContextElement<Any?> {
    /** Installs this element's state on the current thread and answers the state it replaced. */
    fun updateContext(context: CoroutineContext): Any? = updateThreadContext(context)
}
