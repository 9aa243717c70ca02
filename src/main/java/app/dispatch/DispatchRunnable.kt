/*
 * Implements one Runnable whose taskId selects what run does with target and argument. Each branch
 * casts them to the types it needs, so a mismatch throws ClassCastException from run. The branches
 * deliver results or errors to callbacks, either held directly or reached through a holder's
 * callback(). Others run a task and then release a ResourceGuard, forward the pair to a static
 * method through LibraryCalls.callStatic, or tell every listener in a registry about a work id
 * while holding the registry's lock.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import callbacks.ObjectPool
import callbacks.ResultCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.protobuf.LegacyUnredactedTextFormat
import app.util.LibraryCalls
import androidx.work.impl.model.WorkGenerationalId as WorkSpecId
import delegates.HolderDelegate
import flows.ValueBox
import app.fonts.FontLoadCallback as FontRetrievalCallback
import holders.CallbackHolder
import kotlin.jvm.internal.Ref
import listeners.ListenerHolder
import outcomes.ErrorResult
import outcomes.FailureResult
import outcomes.LoadResult
import outcomes.MessageError
import tracking.ListenerEntry
import tracking.ListenerRegistry as MultiHolder
import work.ResourceGuard

/** Runs one of several bundled tasks, chosen by [taskId], on [target] with [argument]. */
class DispatchRunnable(
    val taskId: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    /**
     * taskId values outside 0 to 28, including negative ones, fall through to the listener
     * registry branch.
     */
    override fun run() {
        when (taskId) {
            // Here and in cases 15 to 27 the call is made by class and method name through
            // callStatic, and any return value is dropped because run returns nothing.
            0 -> LibraryCalls.callStatic("com.inmobi.sdk.InMobiSdk", "c", target, argument as String)
            1 -> (target as FontRetrievalCallback).onFontRetrieved(argument as Typeface)
            2 -> {
                val task = target as Runnable
                val guard = argument as ResourceGuard
                // The guard is released even when the task fails.
                try {
                    task.run()
                } finally {
                    guard.release()
                }
            }
            // Only the element of argument is delivered. Case 5 delivers argument unchanged.
            3 -> (target as ResultCallback<Any>).deliver((argument as Ref.ObjectRef<Any>).element)
            // The exception's message may be null, and then the MessageError is built with null.
            4 -> (target as ResultCallback<Any>).deliver(MessageError((argument as Exception).message))
            5 -> (target as ResultCallback<Any>).deliver(argument)
            // callback() is fetched when the task runs, not when it is built, so whichever
            // callback the holder has at that moment receives the pool.
            6 -> (target as ListenerHolder).callback().onResult(argument as ObjectPool)
            7 -> (target as ListenerHolder).callback().deliver((argument as Ref.ObjectRef<Any>).element)
            8 -> (target as ListenerHolder).callback().deliver(argument as ErrorResult)
            9 -> (target as CallbackHolder).callback().onResult(argument as ObjectPool)
            10 -> (target as ResultCallback<Any>).deliver(argument as LoadResult<Any>)
            11 -> (target as HolderDelegate).callback().onResult(argument as ObjectPool)
            12 -> (target as HolderDelegate).callback().deliver((argument as Ref.ObjectRef<Any>).element)
            13 -> (target as HolderDelegate).callback().deliver(argument as ErrorResult)
            14 -> (target as HolderDelegate).callback().deliver(argument as FailureResult)
            15 -> LibraryCalls.callStatic(AppLovinFullscreenActivity::class.java, "c", target as AppLovinFullscreenActivity, argument as Long)
            16 -> LibraryCalls.callStatic(AppLovinFullscreenActivity::class.java, "a", target as AppLovinFullscreenActivity, argument)
            17 -> LibraryCalls.callStatic("com.applovin.impl.adview.a", "a", target, argument as MotionEvent)
            18 -> LibraryCalls.callStatic("com.applovin.impl.adview.a", "t", target, argument as WebView)
            19 -> LibraryCalls.callStatic("com.applovin.impl.adview.a", "p", target, argument as AppLovinAd)
            20 -> LibraryCalls.callStatic(
                "com.applovin.impl.sdk.nativeAd.b", "e",
                target,
                argument as AppLovinNativeAdImpl
            )
            21 -> LibraryCalls.callStatic(ImageViewUtils::class.java, "b", target as ImageView, argument as Bitmap)
            22 -> LibraryCalls.callStatic(AppLovinAdapterAdViewListener::class.java, "a", target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            23 -> LibraryCalls.callStatic(JobInfoSchedulerService::class.java, "a", target as JobInfoSchedulerService, argument as JobParameters)
            24 -> LibraryCalls.callStatic(RemovalListeners::class.java, "b", target as RemovalListener<*, *>, argument as RemovalNotification<*, *>)
            25 -> LibraryCalls.callStatic(UserMetadata::class.java, "b", target as UserMetadata, argument as List<*>)
            26 -> LibraryCalls.callStatic("com.google.firebase.remoteconfig.RemoteConfigKt\$configUpdates\$1\$registration\$1", "a", target as ValueBox<*>, argument as ConfigUpdate)
            27 -> LibraryCalls.callStatic(LegacyUnredactedTextFormat::class.java, "a", target as Array<String>, argument)
            // Same run-then-release sequence as case 2, with target and argument swapped: here
            // target is the guard and argument the task.
            28 -> {
                val guard = target as ResourceGuard
                val task = argument as Runnable
                // The guard is released even when the task fails.
                try {
                    task.run()
                } finally {
                    guard.release()
                }
            }
            else -> {
                val holder = target as MultiHolder
                val workSpecId = argument as WorkSpecId
                // Listeners are read and notified while holding the registry's lock, so code that
                // locks the same object to change the list waits until every entry is updated.
                synchronized(holder.lock) {
                    val listeners = holder.listeners
                    val count = listeners.size
                    // The count is read once, and each entry gets update(workSpecId, false) in
                    // list order; with three listeners, update runs three times.
                    for (i in 0 until count) {
                        (listeners[i] as ListenerEntry).update(workSpecId, false)
                    }
                }
            }
        }
    }
}
