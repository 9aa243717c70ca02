/*
 * Entry points over kotlinx.coroutines. A_2 starts coroutines from untyped blocks and takes a
 * default-argument mask: mask 1 uses EmptyCoroutineContext even when a context is passed, mask 3
 * also forces CoroutineStart.DEFAULT, and a null argument falls back the same way as a set bit.
 * j0_2 wraps a Job so that it can also sit in a context under its own key. w_2 adapts exception
 * handling, and h_2 adapts a CancellableContinuation for a callback that resumes it with a value
 * or a wrapped failure.
 */
@file:OptIn(InternalCoroutinesApi::class)

package T5

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// R8 names of kotlinx.coroutines classes and functions; each hands on to the served library.

@Suppress("UNCHECKED_CAST")
private fun block(block: Any): suspend CoroutineScope.() -> Any? = block as suspend CoroutineScope.() -> Any?

/**
 * BuildersKt. The mask says which arguments take their defaults (bit 1 the context, bit 2 the
 * start), as in the compiled default-argument call. [block] is a `suspend CoroutineScope.() -> Unit`.
 */
object A_2 {
    /** launch */
    @JvmStatic
    fun r(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            @Suppress("UNCHECKED_CAST") (block as suspend CoroutineScope.() -> Unit),
        )

    /** runBlocking */
    @JvmStatic
    fun v(context: CoroutineContext, block: Any): Any? = runBlocking(context, block(block))

    /** async; the result is a [j0_2] over the Deferred. */
    @JvmStatic
    fun e(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): j0_2 =
        j0_2(scope.async(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block(block)))
}

/** The context key R8 gathered here: [b] Job's (as a [j0_2]). */
object v_2 {
    /**
     * The same object as j0_2's companion key, so context[v_2.b] finds a j0_2 element.
     */
    @JvmField
    val b: CoroutineContext.Key<j0_2> = j0_2
}

/**
 * A Job (or Deferred) as the code calls it: [Q] and [i] register completion handlers
 * (invokeOnCompletion), [o] awaits a Deferred's value, [d] cancels.
 */
open class j0_2(@JvmField val job: Job) : CoroutineContext.Element {
    /**
     * Every j0_2 reports the companion key, so a context holds at most one and adding another
     * replaces it; because it is not keyed as a Job, it never becomes the parent of coroutines
     * started in that context.
     */
    override val key: CoroutineContext.Key<*> get() = j0_2

    /**
     * The handler runs once when the job completes, with null on normal completion and the cause
     * on failure or cancellation; disposing the handle unregisters it.
     */
    fun Q(handler: (Throwable?) -> Unit): DisposableHandle = job.invokeOnCompletion(handler)

    /**
     * With onCancelling true the handler fires as soon as cancellation begins rather than at final
     * completion; invokeImmediately runs it at once if the job is already in that state.
     */
    fun i(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        job.invokeOnCompletion(onCancelling, invokeImmediately, handler)

    /**
     * Valid only when job is a Deferred, as one made by A_2.e is; a plain Job throws
     * ClassCastException here.
     */
    suspend fun o(): Any? = (job as Deferred<*>).await()

    /**
     * A null cause cancels with a default CancellationException.
     */
    fun d(cause: java.util.concurrent.CancellationException?) = job.cancel(cause)

    companion object Key : CoroutineContext.Key<j0_2>
}

/** Job(parent): a new active job, a child of [parent] when that is a Job or a [j0_2]. */
fun e0_2(parent: Any?): j0_2 = j0_2(Job((parent as? j0_2)?.job ?: parent as? Job))

/** Deferred: [j0_2.o] awaits the value. */
typealias E = j0_2

/** Job: [j0_2.d] cancels it. */
typealias c0 = j0_2

/** CoroutineExceptionHandler with handleException under its shrunk name [j0]. */
interface w_2 : CoroutineExceptionHandler {
    @Throws(Exception::class)
    fun j0(exception: Throwable)

    /**
     * The context is discarded, so only the exception reaches j0, and an exception thrown by j0
     * propagates out of handleException.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) = j0(exception)
}

/** The state a cancelled continuation takes (CancelledContinuation). */
class i_2(@JvmField val cause: Throwable?)

/**
 * CancellableContinuationImpl as the OkHttp callback drives it: [resumeWith] takes the value or a
 * failure (t5.j), and [g] reads the state, which becomes an [i_2] once the continuation is
 * cancelled.
 */
class h_2(private val delegate: CancellableContinuation<Any?>) {
    @Volatile
    @JvmField
    var state: Any? = null

    init {
        // Registered once, at construction, so state becomes an i_2 holding the cancel cause (null
        // for a plain cancel) as soon as the continuation is cancelled.
        delegate.invokeOnCancellation { state = i_2(it) }
    }

    fun resumeWith(value: Any?) {
        // A t5.j marks a failure, and its field a is resumed as the exception; any other value,
        // null included, is a normal result.
        if (value is t5.j) delegate.resumeWithException(value.a) else delegate.resume(value)
    }

    companion object {
        /**
         * newUpdater finds the field by name at class initialisation, so state must stay volatile
         * and keep that name, or initialisation throws.
         */
        @JvmField
        val g: AtomicReferenceFieldUpdater<h_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(h_2::class.java, Any::class.java, "state")
    }
}
