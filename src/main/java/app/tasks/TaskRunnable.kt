/*
 * Runs one job picked by taskType, with target and payload holding that job's two objects, so a
 * single Runnable type can be posted for billing timeouts and callbacks, activity recreation,
 * loader and font delivery, pooled-entry checks, work scheduling and task queues. run() routes
 * each type to a private method that casts both fields as that job needs, so a wrong pairing only
 * fails with ClassCastException when it runs. payload is mutable because drainQueue replaces it
 * with each next task, and types outside 0 to 24 run target and then advance a SerialTaskExecutor.
 */
package app.tasks

import android.app.Application
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import androidx.recyclerview.widget.v_2
import androidx.recyclerview.widget.y_2
import app.adapter.BillingClientCore
import com.android.billingclient.api.BillingResult as BillingOutcome
import app.adapter.BillingOutcomes
import app.adapter.ListListener
import app.adapter.PurchaseUpdateListener
import app.adapter.ResultConsumer
import app.adapter.TaggedWrapper
import app.callbacks.ResultListener
import app.common.ValueHolder
import app.concurrent.ContinuationSource
import app.constraints.ConstraintListening
import app.context.EmptyContext
import app.coroutines.ContinuationEvent
import app.coroutines.FailureHandling
import app.coroutines.PendingContinuation
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import databinding.ManageSpreadsheetBinding
import app.delayed.DelayedWorkRunner
import app.details.DetailsListener
import app.dispatch.LimitedTaskQueue
import app.drawing.FirstDrawListener
import app.entries.PoolEntries
import app.entries.PoolEntry
import app.events.EventDispatcher
import app.fonts.FontLoadCallback
import app.items.SyncItem
import app.logging.WorkLogger
import app.model.DetailsResult
import app.model.ProductRepository
import androidx.work.impl.model.WorkSpec as WorkEntry
import app.pool.EntryPool
import app.recreate.ActivityRestarter
import app.recreate.LifecycleWatcher
import app.relay.ItemForwarder
import app.scheduling.ConstraintScheduler
import app.serial.SerialTaskExecutor
import app.support.HardwareBitmapState
import app.sync.SyncListenerImpl
import app.threadpool.PoolThreadFactory
import app.threads.ThreadAssertions
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import java.util.concurrent.Future
import com.prilavex.autoreply.R

class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField var payload: Any?
) : Runnable {

    /**
     * Same three fields in another argument order.
     */
    constructor(payload: Any?, taskType: Int, target: Any?, flag: Boolean) :
            this(taskType, target, payload)

    /**
     * Type 20; the new list is a scratch buffer that updateItems fills and empties on each run.
     */
    constructor(pool: EntryPool) : this(20, pool, ArrayList<Any?>())

    /**
     * Type 19, paired with a fresh ProductRepository that deliverPendingPost polls once per run.
     */
    constructor(dispatcher: EventDispatcher) : this(19, dispatcher, ProductRepository(10, false))

    /**
     * Type 18; the animation becomes the payload checked by checkSwipeFinished.
     */
    constructor(helper: y_2, animation: v_2, index: Int) : this(18, helper, animation)

    // Hands every pooled entry to the idle check with a cut-off of 1.5 intervals in the past.
    @Suppress("UNCHECKED_CAST")
    private fun updateItems() {
        val items = payload as ArrayList<Any?>
        items.clear()
        try {
            val pool = target as EntryPool
            items.addAll(pool.snapshot())
            // interval is read under the pool's lock; an interval of 2,000,000,000 ns puts the
            // cutoff 3,000,000,000 ns before now.
            val cutoff = synchronized(pool.lock) {
                (System.nanoTime() - pool.interval * 1.5).toLong()
            }
            val size = items.size
            var i = 0
            while (i < size) {
                val entry = items[i] as PoolEntry
                i++
                PoolEntries.check(pool, entry, cutoff)
            }
        } catch (ignored: Exception) {
        }
        items.clear()
    }


    /**
     * Secondary constructors fix types 18, 19 and 20; the rest come from the primary constructor.
     */
    override fun run() {
        when (taskType) {
            0 -> deliverLoadResult()
            1 -> timeoutSimpleCall()
            2 -> deliverPurchaseUpdate()
            3 -> cancelSlowTask()
            4 -> timeoutDetailsCall()
            5 -> timeoutListCall()
            6 -> notifySetupFinished()
            7 -> setCurrentActivity()
            8 -> unregisterCallbacks()
            9 -> stopActivityForRecreation()
            10 -> runOnPoolThread()
            11 -> showSpreadsheetMessage()
            12 -> deliverTypeface()
            13 -> acceptResult()
            14 -> onFirstDraw()
            15 -> resumeWithEvent()
            16 -> resumeWithSource()
            17 -> drainQueue()
            18 -> checkSwipeFinished()
            19 -> deliverPendingPost()
            20 -> updateItems()
            21 -> forwardItem()
            22 -> relayItem()
            23 -> scheduleWork()
            24 -> addPurchaseInternal()
            else -> runThenScheduleNext()
        }
    }

    // Starts tracking the constraints of the work entry whose id is the payload.
    private fun addPurchaseInternal() {
        val scheduler = target as ConstraintScheduler
        val entry = scheduler.database.workEntries.find(payload as String)
        // Unknown ids and entries without constraints are skipped; both maps get the same key
        // under the scheduler lock, so a tracked entry and its listening job are added together.
        if (entry != null && entry.hasConstraints()) {
            synchronized(scheduler.lock) {
                scheduler.trackedEntries.put(android.support.v4.media.session.a_2.r(entry), entry)
                val job = ConstraintListening.start(
                    scheduler.constraintsTracker,
                    entry,
                    (scheduler.taskExecutor as ValueHolder).value as TaskDispatcher,
                    scheduler
                )
                scheduler.trackingJobs.put(android.support.v4.media.session.a_2.r(entry), job)
                return
            }
        }
    }

    private fun deliverLoadResult() {
        // The cancelled flag picks which loader callback gets the result; status becomes 3 in both
        // cases, but only if that callback returns normally.
        val task = target as LoaderTask
        val result = payload
        if (task.cancelled.get()) {
            task.loader.dispatchOnCancelled(task, result)
        } else {
            task.loader.dispatchOnLoadComplete(task, result)
        }
        task.status = 3
    }

    /**
     * Each timeout method logs its own operation code (3 here, 7 and 9 below) with the
     * service-timeout result and the async timeout, then hands that result to the waiting
     * listener.
     */
    private fun timeoutSimpleCall() {
        val client = payload as BillingClientCore
        val listener = target as ResultListener
        val timeout = BillingClientCore.EXECUTE_ASYNC_TIMEOUT
        val result = BillingOutcomes.serviceTimeout
        client.logResult(3, result, timeout)
        listener.onResult(result)
    }

    private fun deliverPurchaseUpdate() {
        val client = payload as BillingClientCore
        val result = target as BillingOutcome
        // Without a listener the update is only logged; with one it gets the result and a null
        // second argument.
        val listener = client.broadcastManager.listener as PurchaseUpdateListener?
        if (listener != null) {
            listener.onUpdated(result, null)
        } else {
            zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager")
        }
    }

    private fun cancelSlowTask() {
        val future = payload as Future<*>
        // A finished or cancelled future is left alone; otherwise cancel(true) interrupts a
        // running task before the optional timeout callback runs.
        if (!future.isDone && !future.isCancelled) {
            val onTimeout = target as Runnable?
            future.cancel(true)
            zzc.zzn("BillingClient", "Async task is taking too long, cancel it!")
            onTimeout?.run()
        }
    }

    private fun timeoutDetailsCall() {
        val client = payload as BillingClientCore
        val listener = target as DetailsListener
        val timeout = BillingClientCore.EXECUTE_ASYNC_TIMEOUT
        val result = BillingOutcomes.serviceTimeout
        client.logResult(7, result, timeout)
        listener.onResult(result, DetailsResult(1, zzbt.zzk(), zzbt.zzk()))
    }

    private fun timeoutListCall() {
        val client = payload as BillingClientCore
        val listener = target as ListListener
        val timeout = BillingClientCore.EXECUTE_ASYNC_TIMEOUT
        val result = BillingOutcomes.serviceTimeout
        client.logResult(9, result, timeout)
        listener.onResult(result, zzbt.zzk())
    }

    private fun notifySetupFinished() {
        val holder = payload as ProductRepository
        val result = target as BillingOutcome
        // A Throwable from the setup listener is logged rather than thrown, so it does not escape
        // run().
        try {
            (holder.ref as BillingClientCore).stateListener.onBillingSetupFinished(result)
        } catch (e: Throwable) {
            zzc.zzo("BillingClient", "Exception calling onBillingSetupFinished.", e)
        }
    }

    private fun setCurrentActivity() {
        (target as LifecycleWatcher).currentActivity = payload
    }

    private fun unregisterCallbacks() {
        (payload as Application).unregisterActivityLifecycleCallbacks(target as LifecycleWatcher)
    }

    /**
     * Invokes a stop method found by reflection on the activity thread object for the token,
     * preferring the variant that also takes a reason string.
     */
    private fun stopActivityForRecreation() {
        val token = target
        val activityThread = payload
        try {
            val method = ActivityRestarter.stopWithReason
            if (method != null) {
                method.invoke(activityThread, token, false, "AppCompat recreation")
            } else {
                ActivityRestarter.stopWithoutReason.invoke(activityThread, token, false)
            }
        } catch (e: RuntimeException) {
            // Only a plain RuntimeException whose message starts with "Unable to stop" is
            // rethrown; subclasses and other plain RuntimeExceptions end here silently, while
            // other throwables, including reflection errors, are logged.
            if (e.javaClass == RuntimeException::class.java && e.message != null
                && e.message!!.startsWith("Unable to stop")
            ) {
                throw e
            }
        } catch (e: Throwable) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
        }
    }

    private fun runOnPoolThread() {
        val factory = target as PoolThreadFactory
        if (factory.blockNetwork) {
            // The policy applies to this pool thread before the task runs, so with blockNetwork
            // any network access in the task ends the process.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
            )
        }
        try {
            (payload as Runnable).run()
        } catch (throwable: Throwable) {
            // Level 6 is Log.ERROR; the throwable is swallowed either way, so the pool thread
            // keeps running.
            if (Log.isLoggable("GlideExecutor", 6)) {
                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable)
            }
        }
    }

    private fun showSpreadsheetMessage() {
        val binding = (payload as ManageSpreadsheetFragment).binding as ManageSpreadsheetBinding?
        if (binding != null) {
            AutoReplyConstraintLayout.showMessage(binding.rootView, target as String, true, R.color.red, 6)
        }
    }

    private fun deliverTypeface() {
        val holder = payload as TaggedWrapper
        val typeface = target as Typeface
        val callback = holder.value as FontLoadCallback?
        if (callback != null) {
            callback.onFontRetrieved(typeface)
        }
    }

    private fun acceptResult() {
        (target as ResultConsumer).accept(payload)
    }

    private fun onFirstDraw() {
        val bitmapState = HardwareBitmapState.getInstance()
        // Must run on the main thread; the payload listener is removed from the observer so it is
        // not called on later draws, and waiting listeners are cleared after drawn is set.
        ThreadAssertions.assertMainThread()
        bitmapState.hardwareAllowed.set(true)
        val waiter = target as FirstDrawListener
        waiter.state.drawn = true
        val view = waiter.view
        view.viewTreeObserver.removeOnDrawListener(payload as FirstDrawListener)
        waiter.state.listeners.clear()
    }

    private fun resumeWithEvent() {
        (target as PendingContinuation).handleEvent(payload as ContinuationEvent)
    }

    private fun resumeWithSource() {
        (payload as PendingContinuation).handleSource(target as ContinuationSource)
    }

    // Runs queued tasks; after 16 of them it hands the rest back to the dispatcher if it asks for that.
    private fun drainQueue() {
        // payload always holds the task about to run, so on exit it carries the next unrun task
        // into dispatchTask. With 20 queued tasks, 16 run; polling the 17th makes count 16, and if
        // needsDispatch is then true this runnable is handed back with the 17th as payload,
        // otherwise draining goes on. A throwing task is reported without stopping the loop; an
        // empty queue ends it.
        val queue = target as LimitedTaskQueue
        val dispatcher = queue.dispatcher
        var count = 0
        do {
            try {
                (payload as Runnable).run()
            } catch (e: Throwable) {
                FailureHandling.report(e, EmptyContext.INSTANCE)
            }
            val next = queue.pollTask() ?: return
            payload = next
        } while (++count < 16 || !dispatcher.needsDispatch(queue))
        dispatcher.dispatchTask(queue, this)
    }

    // Retries on the next frame while the item animator or a recover animation is still running.
    private fun checkSwipeFinished() {
        val animation = payload as v_2
        val viewHolder = animation.e
        val helper = target as y_2
        val recyclerView = helper.o
        // Stops without reposting when helper.o is missing or detached, animation.k is set, or the
        // holder has no adapter position (-1). Otherwise it returns only once the item animator is
        // idle and every element of helper.n has l set; until then it posts itself on the view to
        // check again.
        if (recyclerView != null && recyclerView.isAttachedToWindow && !animation.k
            && viewHolder.absoluteAdapterPosition != -1
        ) {
            val itemAnimator = helper.o.itemAnimator
            if (itemAnimator == null || !itemAnimator.isRunning) {
                val animations = helper.n
                val size = animations.size
                var i = 0
                while (true) {
                    if (i >= size) {
                        return
                    }
                    if (!(animations[i] as v_2).l) {
                        break
                    }
                    i++
                }
            }
            helper.o.post(this)
        }
    }

    private fun deliverPendingPost() {
        // Each run delivers exactly one pending post; an empty repository is treated as an error.
        val pending = (payload as ProductRepository).poll()
            ?: throw IllegalStateException("No pending post available")
        (target as EventDispatcher).deliver(pending)
    }

    private fun forwardItem() {
        (target as SyncListenerImpl).onItem(payload as SyncItem)
    }

    private fun relayItem() {
        (target as ItemForwarder).listener.onItem(payload as SyncItem)
    }

    private fun scheduleWork() {
        val logger = WorkLogger.get()
        val tag = DelayedWorkRunner.TAG
        val entry = payload as WorkEntry
        // Logs the entry id before passing the entry to the runner's scheduler.
        logger.debug(tag, "Scheduling work " + entry.id)
        (target as DelayedWorkRunner).scheduler.schedule(entry)
    }

    private fun runThenScheduleNext() {
        // The finally block schedules the executor's next task under its lock even when target
        // throws, so one failing task does not stall the serial queue.
        try {
            (target as Runnable).run()
        } finally {
            synchronized((payload as SerialTaskExecutor).lock) {
                (payload as SerialTaskExecutor).scheduleNext()
            }
        }
    }
}
