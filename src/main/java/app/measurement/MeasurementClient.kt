/*
 * Turns the platform MeasurementManager's callback calls into suspend functions. getApiStatus,
 * registerTrigger and the Uri form of registerSource each suspend a cancellable coroutine and hand
 * the manager an IndexedExecutor(0) plus a ContinuationResultReceiver wrapping that continuation,
 * so the caller resumes when the manager delivers its result. The request form of registerSource
 * runs RegisterSourceBlock inside coroutineScope instead.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import executor.IndexedExecutor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationResultReceiver

abstract class MeasurementClient(@JvmField val mMeasurementManager: MeasurementManager) {

    open suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            mMeasurementManager
            throw NullPointerException()
        }
    }

    /**
     * The status is the value the manager hands to the receiver, and the call does not return
     * before then.
     */
    open suspend fun getApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(
                IndexedExecutor(0),
                ContinuationResultReceiver(continuation)
            )
        }
    }

    open suspend fun registerSource(request: RegisterSourceRequest) {
        // coroutineScope returns only after the block and every coroutine it launches have
        // finished, and it rethrows the first failure among them.
        coroutineScope(RegisterSourceBlock(this, request))
    }

    open suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                attributionSource,
                inputEvent,
                IndexedExecutor(0),
                ContinuationResultReceiver(continuation)
            )
        }
    }

    open suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                trigger,
                IndexedExecutor(0),
                ContinuationResultReceiver(continuation)
            )
        }
    }

    open suspend fun registerWebSource(request: WebSourceRequest) {
        suspendCancellableCoroutine<Any> {
            mMeasurementManager
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            mMeasurementManager
            throw NullPointerException()
        }
    }
}
