/*
 * Runs one deferred action chosen by an integer kind, so a single Runnable class can be queued for
 * many different callbacks. Each kind casts the three captured arguments to the types it expects.
 * Most kinds forward straight to a static helper. The kinds with logic here do these jobs: record
 * the GDPR check and show the privacy form, complete a future from a producer unless a flag is
 * set, and start emoji metadata loading on an executor. Others start work on a processor or,
 * through finishJob, unregister a finished work runner and notify the processor's listeners.
 */
package app.ads2

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import callbacks.AdCallback
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r1_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x6
import com.applovin.impl.y1_2
import com.applovin.impl.y7_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.inmobi.media.A2_2
import com.inmobi.media.Ab
import com.inmobi.media.Bf
import com.inmobi.media.D8
import com.inmobi.media.Fa
import com.inmobi.media.J8
import com.inmobi.media.a7_2
import com.inmobi.media.za
import com.prilavex.autoreply.ui.splash.SplashActivity
import app.autoreply.rulestore.ConverterHolder
import emojiinit.EmojiLoadTask
import emojiloader.FontMetadataLoader
import emojiloader.LoaderCallbackWrapper
import emojiloader.MetadataLoader
import function.Action
import function.Producer
import loading.LoadCallback
import model.ConsentCallback
import model.ProcessorRef
import org.json.JSONObject
import work.ExecutionListener
import work.StartToken
import work.WorkProcessor
import work.WorkRunner
import worklog.WorkLog
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the three captured arguments.
 */
class DispatchRunnable(
    @JvmField val arg1: Any?,
    @JvmField val kind: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Runnable {
    // kind 22: completes the completer with the producer's value unless the flag is already set
    constructor(started: AtomicBoolean, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>, runnable: Producer) :
        this(started, 22, completer, runnable)

    override fun run() {
        // Kinds 0 to 28 have their own branches. Any other value, including a negative one, falls
        // to the last branch, which needs arg1 to be an Action. An argument of the wrong type for
        // its kind fails with ClassCastException at its cast.
        when (kind) {
            // Marks GDPR as checked and shows the privacy options form
            0 -> {
                val consentManager = arg1 as ConsentManager
                val activity = arg2 as SplashActivity
                val onConsentStatusReset = arg3 as ConsentCallback
                // scheduler.value must be a SharedPreferences. apply updates the in-memory
                // preferences at once and writes to disk in the background, so the flag is visible
                // before the form is shown.
                val prefs = consentManager.scheduler.value as SharedPreferences
                val editor = prefs.edit()
                editor.putBoolean("CHECK_GDPR", true)
                editor.apply()
                // The form is shown over the splash activity, and its outcome goes to a
                // ConsentHandler built from the same manager and the reset callback.
                UserMessagingPlatform.showPrivacyOptionsForm(
                    activity,
                    ConsentHandler(
                        consentManager,
                        onConsentStatusReset,
                    ),
                )
            }

            1 -> {
                val self = arg1 as androidx.fragment.app.m_2
                val view = arg2 as View
                val animationInfo: androidx.fragment.app.i_2 = arg3 as androidx.fragment.app.h_2
                // The view's transition is ended before arg3 is notified, so the notification runs
                // after the view has left that state.
                self.a.endViewTransition(view)
                animationInfo.a()
            }

            // Kinds 2 to 18 each hand the three cast arguments to one static helper. All three
            // casts are evaluated before the helper runs, so a mismatch throws without calling it.
            2 -> a1_2.c(arg1 as a1_2, arg2 as com.applovin.impl.sdk.ad.b_2, arg3 as AdCallback)

            3 -> a1_2.a(arg1 as a1_2, arg2 as List<*>, arg3 as AdCallback)

            4 -> com.applovin.impl.adview.a_2.o(
                arg1 as com.applovin.impl.adview.a_2,
                arg2 as String,
                arg3 as String,
            )

            5 -> d5_2.e(arg1 as d5_2, arg2 as r4_2, arg3 as q4_2.a_2)

            6 -> g4_2.a(arg1 as g4_2, arg2 as Executor, arg3 as g4_2.b_2)

            7 -> l2_2.B(arg1 as MaxAdReviewListener, arg2 as String, arg3 as MaxAd)

            // Kinds 8, 9, 14 and 16 were steps inside the AppLovin SDK (not reachable from its
            // public API), so they cannot run from here.
            8 -> throw UnsupportedOperationException("AppLovin SDK step MaxAdViewImpl.m")

            9 -> throw UnsupportedOperationException("AppLovin SDK step MaxFullscreenAdImpl.b.a")

            10 -> r1_2.o(arg1 as r1_2, arg2 as com.applovin.impl.b_2, arg3 as g4_2)

            11 -> s3_2.d(arg1 as s3_2, arg2 as String, arg3 as Runnable)

            12 -> s3_2.g(arg1 as s3_2, arg2 as View, arg3 as List<*>)

            13 -> com.applovin.impl.sdk.network.b_2.e(
                arg1 as com.applovin.impl.sdk.network.b_2,
                arg2 as com.applovin.impl.sdk.network.d_2,
                arg3 as AppLovinPostbackListener,
            )

            14 -> throw UnsupportedOperationException("AppLovin SDK step ImageViewUtils.g")

            15 -> u0_2.b(arg1 as u0_2, arg2 as q0_2, arg3 as Activity)

            16 -> throw UnsupportedOperationException("AppLovin SDK step x6.b")

            17 -> y7_2.f(arg1 as y7_2, arg2 as com.applovin.impl.sdk.network.e_2, arg3 as AppLovinPostbackListener)

            18 -> z1_2.b(arg1 as z1_2, arg2 as y1_2, arg3 as List<*>)

            19 -> (arg1 as CrashlyticsCore).run {
                @Suppress("UNCHECKED_CAST")
                setCustomKeys(arg3 as Map<String, String>)
                // The keys are set before the exception is logged so that the report for this
                // throwable carries them.
                logException(arg2 as Throwable)
            }

            20 -> ConfigGetParameterHandler.a(arg1 as BiConsumer<*, *>, arg2 as String, arg3 as ConfigContainer)

            21 -> {
                val started = arg1 as AtomicBoolean
                val completer = arg2 as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val runnable = arg3 as Producer
                // The flag is read once. If it is already true, this run leaves the completer
                // untouched. Otherwise any Throwable from the producer, not only an Exception,
                // becomes the future's failure.
                if (!started.get()) {
                    try {
                        completer.set(runnable.invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }

            22 -> {
                val started = arg1 as AtomicBoolean
                val completer = arg2 as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                // Unlike kind 21, arg3 is cast to Producer inside the try. An arg3 of another type
                // therefore fails the future with ClassCastException instead of throwing out of
                // run.
                val runnable = arg3
                if (!started.get()) {
                    try {
                        completer.set((runnable as Producer).invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }

            // Loads emoji metadata through the font provider on the given executor
            23 -> {
                val loadTask = arg1 as EmojiLoadTask
                val loaderCallback = arg2 as LoadCallback
                val executor = arg3 as ThreadPoolExecutor
                // Anything thrown inside the try ends in onFailed plus executor shutdown,
                // including a missing config or an exception from load. The casts above sit
                // outside it, so a wrong argument type throws from run without calling onFailed.
                try {
                    // A null result is turned into the RuntimeException that is then reported
                    // through onFailed.
                    val config =
                        android.support.v4.media.session.a_2.j(loadTask.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock, so code reading it
                    // under that lock sees this executor before load starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.metadataLoader as MetadataLoader).load(LoaderCallbackWrapper(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.onFailed(e)
                    // After a failure nothing here submits to the pool again, and shutdown lets
                    // its threads end once queued tasks finish.
                    executor.shutdown()
                }
            }

            24 -> finishJob()

            25 -> {
                // The processor is read from the holder when this runs, not when the runnable was
                // created.
                val processorRef = arg1 as ProcessorRef
                val token = arg2 as StartToken
                val converterHolder = arg3 as ConverterHolder
                (processorRef.processor as WorkProcessor).startWork(token, converterHolder)
            }

            // Kinds 26 to 28, like the fallback, forward the cast arguments to a static helper.
            26 -> A2_2.a(arg1 as A2_2, arg2 as ViewGroup, arg3 as Bf)

            27 -> Ab.a(arg1 as Ab, arg2 as a7_2, arg3 as JSONObject)

            28 -> D8.a(arg1 as D8, arg2 as J8, arg3 as ViewGroup)

            else -> Fa.a(arg1 as Action, arg2 as Fa, arg3 as za)
        }
    }

    // Removes the finished runner and notifies the listeners whether the work must be rescheduled
    private fun finishJob() {
        val processor = arg1 as WorkProcessor
        val future = arg2 as java.util.concurrent.Future<*>
        val runner = arg3 as WorkRunner

        // get blocks until the runner's future completes, and a true result means the work is to
        // be rescheduled. An interrupted wait or a failed execution is also reported as reschedule
        // = true. A CancellationException is not caught and leaves run.
        val isReschedule =
            try {
                future.get() as Boolean
            } catch (e: InterruptedException) {
                true
            } catch (e: ExecutionException) {
                true
            }

        // Removal, logging and every listener call happen inside processor.lock, so listeners are
        // invoked while that lock is held.
        synchronized(processor.lock) {
            val workId = android.support.v4.media.session.a_2.r(runner.workSpec)
            val workSpecId = workId.workSpecId
            // This is an identity check. Suppose runner B was registered for the same id after
            // this runner A: getRunner returns B, B !== A, and B is kept. The listeners are still
            // told A's outcome either way.
            if (processor.getRunner(workSpecId) === runner) {
                processor.removeRunner(workSpecId)
            }
            WorkLog
                .get()
                .debug(
                    WorkProcessor.TAG,
                    WorkProcessor::class.java.simpleName +
                        " " +
                        workSpecId +
                        " executed; reschedule = " +
                        isReschedule,
                )

            for (listener in processor.listeners) {
                (listener as ExecutionListener).onExecuted(workId, isReschedule)
            }
        }
    }
}
