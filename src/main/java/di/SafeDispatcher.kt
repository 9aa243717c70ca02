package di

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import threading.ParallelLimitedDispatcher
import threading.ParallelismCheck

/**
 * This is stored under ContinuationInterceptor.Key, so adding it to a context replaces any other
 * interceptor there.
 */
public abstract class SafeDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch]
     * method. The default behavior for most dispatchers is to return `true`.
     */
    public open fun needsDispatch(context: CoroutineContext): Boolean =
        this !is InlineDispatcher

    /**
     * Requests the execution of the given block in a given [context] of the coroutine.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches [runnable]; by default the same as [dispatch].
     */
    public open fun dispatchSafely(context: CoroutineContext, runnable: Runnable) {
        dispatch(context, runnable)
    }

    /**
     * Checks [limitedParallelism] and returns a dispatcher that wraps this one with that limit.
     */
    public open fun withParallelism(limitedParallelism: Int): SafeDispatcher {
        ParallelismCheck.check(limitedParallelism)
        return ParallelLimitedDispatcher(this, limitedParallelism)
    }

    /**
     * An ElementKey matches when it is this key or is built on it, and its transform decides the
     * result. Plain keys match only ContinuationInterceptor.Key.
     */
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is ElementKey) {
            @Suppress("UNCHECKED_CAST")
            return if (this.key === key || key.baseKey === this.key)
            {key.transform(this) as E?}
            else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor.Key === key)
        { this as E }
        else null
    }

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is ElementKey) {
            // This is removed only if the transform accepts it. A key that rejects this dispatcher
            // leaves the context unchanged.
            if ((this.key === key || key.baseKey === this.key) && key.transform(this) != null)
                EmptyCoroutineContext
            else
                this
        } else {
            if (ContinuationInterceptor.Key === key) EmptyCoroutineContext else this
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${DebugNames.hexAddress(this)}"

    public companion object {
        /**
         * This is based on ContinuationInterceptor.Key, so get(dispatcherKey) returns this
         * dispatcher. The transform yields null for elements that are not a SafeDispatcher.
         */
        @JvmField
        public val dispatcherKey: ElementKey = ElementKey(ContinuationInterceptor.Key) { element -> element as? SafeDispatcher }
    }
}
