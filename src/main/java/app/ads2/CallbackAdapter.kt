/*
 * Implements several library callback interfaces in one class, and each override recasts the
 * untyped slots first and second to the objects that callback needs, then forwards to them. The
 * interface that invokes the object decides which casts run. Kind is read only by execute and
 * then, where one method serves several callers. If the constructor arguments do not match the
 * interface being called, a ClassCastException is raised at call time, not at construction. The
 * secondary constructor builds the future-resolver form, whose attachCompleter runs a block on an
 * executor and ties it to cancellation through a shared flag.
 */
package app.ads2

import android.app.Activity
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.transition.y_2
import app.ads.AdBlockReason
import app.ads.AdsManager
import app.autoreply.callbacks.CallbackDispatcher
import billing.BillingError
import billing.BillingRepository
import billing.PurchaseAcknowledged
import app.core2.ConsentCallbacks
import app.future.DirectExecutor
import app.future.FlagRunnable
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.api.gax.grpc.GrpcLoggingInterceptor
import com.google.api.gax.logging.LoggingUtils
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import io.grpc.Metadata
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Callback holder for several callback interfaces; [kind] selects the branch where one method serves several uses. */
class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ConsentInformation.OnConsentInfoUpdateFailureListener,
    android.os.CancellationSignal.OnCancelListener,
    SynchronizationGuard.CriticalSection<Any?>,
    LoggingUtils.ThrowingRunnable,
    FirebaseInAppMessagingDisplay,
    Continuation<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Stores kind 10, with the executor in first and the block in second, which is the layout
     * attachCompleter casts back to; attachCompleter never reads kind.
     */
    constructor(executor: Executor, block: () -> Any?) : this(10, executor, block)

    /**
     * Each call gets a fresh cancellation flag, which is shared by the cancellation listener and
     * the queued runnable. Returning Unit only gives the future its descriptive tag, because the
     * result travels through the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = first as Executor
        @Suppress("UNCHECKED_CAST")
        val block = second as () -> Any?
        val cancelled = AtomicBoolean(false)
        val cancelListener = FlagRunnable(cancelled, 1)
        // The listener is registered before the block is queued, so a cancellation that races the
        // executor is still seen.
        completer.addCancellationListener(cancelListener, DirectExecutor)
        executor.execute(DispatchRunnable(cancelled, completer, block))
        return Unit
    }

    /**
     * This is not an override and does not read kind. Response code 0 posts PurchaseAcknowledged
     * carrying the purchase token. Any other code, such as 1 or 7, takes the error path.
     */
    fun onBillingResult(billingResult: BillingResult) {
        val repository = first as BillingRepository
        val events = repository.eventsLiveData
        val purchase = second as Purchase
        // Response code 0 means the request succeeded.
        if (billingResult.responseCode == 0) {
            val purchaseToken = purchase.purchaseToken
            events.n(PurchaseAcknowledged(purchaseToken))
        } else {
            // The saved purchase state is set to null before BillingError is posted, so observers
            // of the error never see the stale purchase.
            repository.savePurchaseState(null)
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            events.n(BillingError(responseCode, debugMessage))
        }
    }

    /**
     * Ignores kind and passes the stored display and activity, together with the message and
     * callbacks, to the display's static entry point.
     */
    override fun displayMessage(
        inAppMessage: InAppMessage,
        displayCallbacks: FirebaseInAppMessagingDisplayCallbacks,
    ) {
        val display = first as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
        val activity = second as Activity
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(display, activity, inAppMessage, displayCallbacks)
    }

    /**
     * Kind 3 hands the iterable to the failed-events path, and any other kind takes the HashMap
     * branch for dropped events.
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        return when (kind) {
            3 -> {
                val iterable = second as Iterable<*>
                LibraryLambdas.uploaderFailedEvents(uploader, iterable)
            }
            else -> {
                val map = second as HashMap<*, *>
                LibraryLambdas.uploaderDroppedEvents(uploader, map)
            }
        }
    }

    /**
     * The transition is cancelled before the completion runs, and if cancel throws, the completion
     * is skipped.
     */
    override fun onCancel() {
        val transition = first as y_2
        val completion = second as Runnable
        transition.cancel()
        completion.run()
    }

    /**
     * When ads can still be requested, the caller simply proceeds. Otherwise, ads are initialized
     * before the dispatcher receives CANNOT_SHOW_ADS.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val consentState = first as ConsentManager
        val consentCallbacks = second as ConsentCallbacks
        if (consentState.consentInfo.canRequestAds()) {
            // The manager's initialized flag (the request is pending) makes each branch act once until it is set again. It is cleared only after
            // the callback returns, so a throwing callback leaves it set.
            if (consentState.initialized) {
                consentCallbacks.proceed()
                consentState.initialized = false
            }
        } else {
            if (consentState.initialized) {
                AdsManager.initializeAds(consentCallbacks.adsManager as AdsManager)
                val dispatcher = consentCallbacks.callback as CallbackDispatcher
                dispatcher.invoke(AdBlockReason.CANNOT_SHOW_ADS)
                consentState.initialized = false
            }
        }
    }

    /**
     * Ignores kind and delegates the metadata and the string map to the library helper.
     */
    override fun run() {
        val metadata = first as Metadata
        @Suppress("UNCHECKED_CAST")
        val map = second as HashMap<String, String>
        LibraryLambdas.grpcHeadersToMap(metadata, map)
    }

    /**
     * Kind 7 passes the fetch date to the fetch handler, and kind 8 passes custom headers instead.
     * Any other kind treats first as the realtime HTTP client and second as another Task, which is
     * passed alongside the completed one.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            7 -> {
                val date = second as Date
                ConfigFetchHandler.c(first as ConfigFetchHandler, date, task)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val customHeaders = second as HashMap<String, String>
                ConfigFetchHandler.d(first as ConfigFetchHandler, customHeaders, task)
            }
            else -> {
                val otherTask = second as Task<*>
                ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, otherTask, task)
            }
        }
    }
}
