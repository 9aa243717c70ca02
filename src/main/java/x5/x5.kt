package x5

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// R8 names of kotlin.coroutines types.

/** AbstractCoroutineContextElement */
abstract class a_2(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key)

/** EmptyCoroutineContext as [a]. */
object i_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}

/** A coroutine context with plus under its shrunk name [K]. */
class PlusContext(@JvmField val context: CoroutineContext) : CoroutineContext by context {
    fun K(other: CoroutineContext): PlusContext = PlusContext(context + other)
}
