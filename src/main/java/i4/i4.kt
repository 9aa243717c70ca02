/*
 * Declares a coroutine HTTP engine, the call-context name and its context element, a suspend
 * lambda that sends one request to the engine, and a completion handler that disposes a handle.
 */
package i4

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

// R8 names of Ktor's client-engine types (io.ktor.client.engine).

/** An HTTP client engine: [f] is its coroutine context; [execute] performs one request. */
interface e_2 : CoroutineScope {
    fun f(): x5.PlusContext

    suspend fun execute(data: p4.e_2): Any?
}

/** The name of call coroutines, [a]. */
object h_2 {
    @JvmField
    val a = CoroutineName("call-context")
}

/** Marks a context as the call context of a request ([callContext]). */
class i_2(@JvmField val callContext: CoroutineContext) : AbstractCoroutineContextElement(i_2) {
    /**
     * The companion is both the element's key and the value passed to the superclass, so
     * coroutineContext[i_2] finds the element.
     */
    companion object Key : CoroutineContext.Key<i_2>
}

/** Runs one request on the engine. */
class b_2(
    private val engine: e_2,
    private val data: p4.e_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = engine.execute(data)
}

/** Disposes [handle] once the call job completes. */
class j(private val handle: kotlinx.coroutines.DisposableHandle, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable?) -> Unit {
    /**
     * The cause is not examined; success, failure and cancellation all dispose the handle.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
}
