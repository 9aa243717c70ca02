/*
 * Wraps one of many deferred actions as a Runnable, with kind chosen at construction and target as
 * the object the action works on. run() casts target to the type its kind expects and hands it to
 * a private runFor or failFor overload. Kinds 0, 1 and 17 instead pass it straight to
 * LibraryCalls.callStatic with a class and member name. A target of the wrong type for its kind
 * throws when run() executes. So does a null target where the cast has no "?".
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.N_2
import T5.A_2
import T5.c0
import app.ads2.AppOpenFullScreenCallback
import app.adapter.TaggedWrapper as ActionDispatcher
import app.compat.ActivityCallbacks
import app.compat.RecreateHelper
import databinding.CreateSubMenuMessageBinding
import databinding.EditMenuMessageBinding
import app.errors.Failure
import app.provider.ProviderRequest
import app.room.LaunchBlock
import app.room.RoomLaunchState
import app.tasks.TaskRunnable as PostedTask
import app.tasks2.DialogflowContinuation
import app.work.WorkLauncher
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import app.util.LibraryCalls
import com.prilavex.autoreply.ui.menureply.dialog.CreateSubMenuMessageDialogFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import com.prilavex.autoreply.ui.splash.SplashActivity
import java.lang.ref.WeakReference

class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Each kind from 0 to 28 has its own branch; every other value, negative ones included,
        // goes to the c0 overload.
        when (kind) {
            0 -> {
                LibraryCalls.callStatic("com.inmobi.unifiedId.InMobiUnifiedIdService", "a", target)
                return
            }
            1 -> {
                LibraryCalls.callStatic("com.inmobi.unifiedId.InMobiUnifiedIdService", "b", target)
                return
            }
            2 -> runFor(target as Activity)
            3 -> runFor(target as CreateSubMenuMessageDialogFragment)
            4 -> runFor(target as EditMenuMessageDialogFragment)
            5 -> runFor(target as SplashActivity)
            6 -> runFor(target as RoomLaunchState)
            // Kinds 7, 8 and 13 run nothing; they complete the target's task or result with a
            // Failure.
            7 -> failFor(target as DialogflowContinuation)
            8 -> failFor(target as ProviderRequest)
            9 -> runFor(target as androidx.activity.ComponentActivity)
            10 -> runFor(target as androidx.activity.l_2)
            11 -> runFor(target as androidx.activity.n_2?)
            12 -> runFor(target as N_2)
            13 -> failFor(target as WorkLauncher)
            14 -> runFor(target as AppLovinFullscreenActivity?)
            15 -> runFor(target as CommunicatorMessageImpl?)
            16 -> runFor(target as MaxFullscreenAdImpl?)
            17 -> LibraryCalls.callStatic("com.applovin.impl.mediation.ads.MaxFullscreenAdImpl\$b", "d", target)
            18 -> runFor(target as com.applovin.impl.sdk.b?)
            19 -> runFor(target as com.applovin.impl.sdk.f?)
            20 -> runFor(target as com.applovin.impl.sdk.l?)
            21 -> runFor(target as com.applovin.impl.sdk.network.b?)
            22 -> runFor(target as MaxNativeAdView?)
            23 -> runFor(target as MaxAdPlacer?)
            24 -> runFor(target as WorkInitializer?)
            25 -> runFor(target as CarouselLayoutManager?)
            26 -> runFor(target as MaterialBackOrchestrator)
            27 -> runFor(target as ForegroundNotifier?)
            28 -> runFor(target as FirebaseInstallations?)
            else -> runFor(target as c0?)
        }
    }

}

/**
 * Recreates the activity unless it is already finishing. From API 28 this is a plain recreate().
 * Below that, it first tries a path through RecreateHelper's reflected fields and method. It falls
 * back to recreate() whenever a needed field or value is missing or any step throws.
 */
private fun TaskRunnable.runFor(target: Activity) {
    val activity = target
    if (!activity.isFinishing) {
        val handler = RecreateHelper.handler
        val method = RecreateHelper.method
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 28) {
            activity.recreate()
        } else {
            // The reflective path needs at least one of primaryField or secondaryField, and on API
            // 26 and 27 it also needs the reflected method; without these it drops straight to the
            // recreate() below.
            if ((sdkInt != 26 && sdkInt != 27 || method != null) && (RecreateHelper.primaryField != null || RecreateHelper.secondaryField != null)) try {
                val activityToken = RecreateHelper.tokenField[activity]
                if (activityToken != null) {
                    val activityThread = RecreateHelper.threadField[activity]
                    if (activityThread != null) {
                        val application = activity.application
                        val callbacks = ActivityCallbacks(activity)
                        // The callbacks are registered on the application before the relaunch.
                        // They are then passed to tasks posted on RecreateHelper's handler, once
                        // before the relaunch and once after it in the finally block, so the
                        // second post happens even if the relaunch throws.
                        application.registerActivityLifecycleCallbacks(callbacks)
                        handler.post(PostedTask(7, callbacks, activityToken))
                        val useRelaunchMethod = sdkInt == 26 || sdkInt == 27
                        try {
                            if (useRelaunchMethod)
                                // On API 26 and 27 the reflected method is invoked on the activity
                                // thread with the token and fixed arguments in place of
                                // recreate(); on the other levels below 28, recreate() is called
                                // here.
                                method!!
                                    .invoke(
                                        activityThread,
                                        activityToken,
                                        null,
                                        null,
                                        0,
                                        false,
                                        null,
                                        null,
                                        false,
                                        false
                                    )
                            else
                                activity.recreate()
                        } finally {
                            handler.post(PostedTask(application, 8, callbacks, false))
                        }
                        // After a successful relaunch, returning skips the fallback. If the
                        // relaunch throws, the finally post still runs, the outer catch swallows
                        // the error, and the fallback recreate() runs.
                        return
                    }
                }
            } catch (ignore: Throwable) {
            }
            activity.recreate()
        }
    }
}
/**
 * Forces the soft keyboard open for the dialog's window and moves focus to the binding root; with
 * a null binding the window token passed is null and no view takes focus.
 */
private fun TaskRunnable.runFor(target: CreateSubMenuMessageDialogFragment) {
    val f = target
    val manager = f.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.toggleSoftInputFromWindow(
        (f.binding as CreateSubMenuMessageBinding?)?.root?.applicationWindowToken,
        InputMethodManager.SHOW_FORCED,
        0
    )
    (f.binding as CreateSubMenuMessageBinding?)?.root?.requestFocus()
}
/**
 * Same as the sub-menu dialog case, but for the edit dialog's binding.
 */
private fun TaskRunnable.runFor(target: EditMenuMessageDialogFragment) {
    val g = target
    val manager = g.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.toggleSoftInputFromWindow(
        (g.binding as EditMenuMessageBinding?)?.root?.applicationWindowToken,
        InputMethodManager.SHOW_FORCED,
        0
    )
    (g.binding as EditMenuMessageBinding?)?.root?.requestFocus()
}
/**
 * Shows the app-open ad before leaving the splash when the user is not premium and an ad is
 * loaded; otherwise it calls navigateFromSplash at once.
 */
private fun TaskRunnable.runFor(target: SplashActivity) {
    val s = target
    val controller = s.adController()
    // onFinished is built before any checks, so every exit path and the ad's full-screen callback
    // use the same dispatcher for this splash activity.
    val onFinished = ActionDispatcher(s as Any?, 5)
    if (!controller.premiumManager().isPremium()) {
        val config = controller.config
        // Ads must be enabled, app-open must be on and the unit id must not be null or blank.
        // Otherwise the splash continues at once.
        if (config.adsEnabled && config.appOpenEnabled && !controller.adUnits.appOpenId.isNullOrBlank()) {
            val manager = controller.appOpenAdManager.value
            if (manager.appOpenAd != null) {
                kotlin.runCatching {
                    // The activity is read back through a WeakReference; if it is gone, the code
                    // falls through to navigate without showing the ad.
                    val reference = WeakReference(s)
                    manager.appOpenAd?.setFullScreenContentCallback(AppOpenFullScreenCallback(manager, onFinished))
                    val activity = reference.get()
                    if (activity != null) {
                        // shown is Unit after a call to show, or after a caught exception that has
                        // already navigated. It is null only when appOpenAd became null after the
                        // check above. So only the null case reaches the navigate call below;
                        // after a show, nothing here navigates, since onFinished was handed to the
                        // full-screen callback instead.
                        val shown = try {
                            manager.appOpenAd?.show(activity)
                        } catch (e: Exception) {
                            val message = "OpenAd Exception showing ad: " + e.message
                            onFinished.navigateFromSplash()
                            Unit
                        }
                        if (shown != null) return@runCatching
                    }
                    onFinished.navigateFromSplash()
                }
                return
            }
            onFinished.navigateFromSplash()
            return
        }
    }
    onFinished.navigateFromSplash()
}
/**
 * Starts the launch block at most once: compareAndSet lets only the first run flip launched, and
 * the block is launched only if count was above zero at that moment. Example: two runs with count
 * 1, where the first flips launched and launches and the second finds it set and does nothing.
 */
private fun TaskRunnable.runFor(target: RoomLaunchState) {
    val o = target
    val hasSubscribers = o.count > 0
    val wasFirst = o.launched.compareAndSet(false, true)
    if (wasFirst && hasSubscribers) {
        A_2.r(o.source.coroutineScope, o.dispatcher, null, LaunchBlock(o, null), 2)
    }
}
private fun TaskRunnable.failFor(target: DialogflowContinuation) {
    // Completes the task with a Failure carrying code 4 and a hint to pass an Activity-based
    // context.
    target.task.fail(Failure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4))
}
private fun TaskRunnable.failFor(target: ProviderRequest) {
    // Fails the request's result with the no-data message and code 4.
    target.result.fail(Failure("No provider data returned.", 4))
}
private fun TaskRunnable.runFor(target: androidx.activity.ComponentActivity) {
    // Asks the activity to rebuild its options menu.
    target.invalidateMenu()
}
private fun TaskRunnable.runFor(target: androidx.activity.l_2) {
    // Runs b once if it is set, then clears it, so a second run of this task does nothing until b
    // is set again.
    target.b?.let { it.run();target.b = null }
}
private fun TaskRunnable.runFor(target: androidx.activity.n_2?) {
    androidx.activity.n_2.a(target)
}
/**
 * Order matters: when b is 0, c is set and ON_PAUSE is dispatched, which lets the second check
 * dispatch ON_STOP in the same run if a is also 0. Example: a = 0, b = 0 gives ON_PAUSE then
 * ON_STOP and sets d; a = 1, b = 0 gives only ON_PAUSE.
 */
private fun TaskRunnable.runFor(target: N_2) {
    val registry = target.f
    if (target.b == 0) {
        target.c = true
        registry.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    }
    if (target.a == 0 && target.c) {
        registry.e(androidx.lifecycle.Lifecycle.Event.ON_STOP)
        target.d = true
    }
}
private fun TaskRunnable.failFor(target: WorkLauncher) {
    // Same failure as the Dialogflow case, set on the launcher's task.
    val m = target
    m.task.fail(Failure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4))
}
private fun TaskRunnable.runFor(target: AppLovinFullscreenActivity?) {
    // This and the library overloads that follow pass target, possibly null, to
    // LibraryCalls.callStatic with a class and member name instead of calling the member directly.
    LibraryCalls.callStatic(AppLovinFullscreenActivity::class.java, "b", target)
}
private fun TaskRunnable.runFor(target: CommunicatorMessageImpl?) {
    // The class named is MessagingServiceImpl, not the message's own class.
    LibraryCalls.callStatic(MessagingServiceImpl::class.java, "d", target)
}
private fun TaskRunnable.runFor(target: MaxFullscreenAdImpl?) {
    LibraryCalls.callStatic(MaxFullscreenAdImpl::class.java, "i", target)
}
private fun TaskRunnable.runFor(target: com.applovin.impl.sdk.b?) {
    LibraryCalls.callStatic(com.applovin.impl.sdk.b::class.java, "a", target)
}
private fun TaskRunnable.runFor(target: com.applovin.impl.sdk.f?) {
    LibraryCalls.callStatic(com.applovin.impl.sdk.f::class.java, "a", target)
}
private fun TaskRunnable.runFor(target: com.applovin.impl.sdk.l?) {
    LibraryCalls.callStatic(com.applovin.impl.sdk.l::class.java, "b", target)
}
private fun TaskRunnable.runFor(target: com.applovin.impl.sdk.network.b?) {
    LibraryCalls.callStatic(com.applovin.impl.sdk.network.b::class.java, "d", target)
}
private fun TaskRunnable.runFor(target: MaxNativeAdView?) {
    LibraryCalls.callStatic(MaxNativeAdView::class.java, "c", target)
}
private fun TaskRunnable.runFor(target: MaxAdPlacer?) {
    LibraryCalls.callStatic(MaxAdPlacer::class.java, "c", target)
}
private fun TaskRunnable.runFor(target: WorkInitializer?) {
    LibraryCalls.callStatic(WorkInitializer::class.java, "b", target)
}
private fun TaskRunnable.runFor(target: CarouselLayoutManager?) {
    LibraryCalls.callStatic(CarouselLayoutManager::class.java, "d", target)
}
private fun TaskRunnable.runFor(target: MaterialBackOrchestrator) {
    // Called directly, unlike the nearby library cases; a null target cannot reach here because
    // kind 26 casts without "?".
    target.startListeningForBackCallbacksWithPriorityOverlay()
}
private fun TaskRunnable.runFor(target: ForegroundNotifier?) {
    // The class is given by name as a string, as in kinds 0, 1 and 17, rather than as a class
    // literal.
    LibraryCalls.callStatic("com.google.firebase.inappmessaging.internal.ForegroundNotifier", "a", target)
}
private fun TaskRunnable.runFor(target: FirebaseInstallations?) {
    LibraryCalls.callStatic(FirebaseInstallations::class.java, "d", target)
}
private fun TaskRunnable.runFor(target: c0?) {
    // A null target does nothing; otherwise d is called with null.
    target?.d(null)
}
