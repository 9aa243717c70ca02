/*
 * Routes AndroidX lifecycle events to one of five behaviours chosen by kind. Kinds 0 and 1 tie a
 * banner or native ad's lifetime to its owner. On ON_DESTROY they destroy the ad, process the
 * owner's list of ad views and unregister, so each registration handles destruction once. Kind 2
 * turns each event into the matching DefaultLifecycleObserver call and then forwards it to an
 * optional second observer. Kind 3 waits for the first ON_START to start a task, and any other
 * kind dispatches through cached per-class callback info.
 */
package app.ads2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.autoreply.callbacks.CallbackDispatcher
import app.banner.AdViewWrapper
import app.logging.AdLogger
import app.nativead.NativeAdContent
import app.startup.StartupTask

/**
 * Lifecycle observer whose behaviour depends on [kind]: 0 banner ad view, 1 native ad,
 * 2 adapter for a [DefaultLifecycleObserver], 3 one-shot start hook, otherwise reflective callbacks.
 */
class LifecycleAdapter(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : LifecycleEventObserver {

    /**
     * This is the kind 2 form. With a null second observer, only the default observer receives
     * events.
     */
    constructor(
        defaultLifecycleObserver: DefaultLifecycleObserver,
        lifecycleEventObserver: LifecycleEventObserver?,
    ) : this(2, defaultLifecycleObserver, lifecycleEventObserver)

    // Uses the cached callback info for the observer's class, creating it when missing.
    constructor(b: LifecycleObserver) : this(
        4,
        b,
        androidx.lifecycle.d_2.c.let { c ->
            val d = b.javaClass
            c.a[d] ?: c.a(d, null)
        },
    )

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Only ON_DESTROY matters here. Unregistering comes last, so a throw from destroy
            // leaves the observer registered.
            1 -> {
                val nativeAdContent = target as NativeAdContent
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        AdLogger.log("NativeAdManager", "onDestroy for adView ID: ${nativeAdContent.adViewId}")
                        nativeAdContent.nativeAd.destroy()
                        // The owner is the lookup key. An owner with no entry skips the list step
                        // but still unregisters.
                        val ownerViewsList = (extra as NativeAdBinder).adViewsByOwner[source]
                        if (ownerViewsList != null) {
                            u5.k_2.s0(ownerViewsList, CallbackDispatcher(nativeAdContent, 13))
                        }
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
            // Pause and resume are mirrored onto the banner so it idles while the owner is paused,
            // and destroy follows the same order as kind 1.
            0 -> {
                val adViewWrapper = target as AdViewWrapper
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        AdLogger.log("BannerAdManager", "onPause for banner adView ID: ${adViewWrapper.getAdviewObjectId()}")
                        adViewWrapper.pause()
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        AdLogger.log("BannerAdManager", "onResume for banner adView ID: ${adViewWrapper.getAdviewObjectId()}")
                        adViewWrapper.resume()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        AdLogger.log("BannerAdManager", "onDestroy for banner adView ID: ${adViewWrapper.getAdviewObjectId()}")
                        adViewWrapper.destroy()
                        val ownerViewsList = (extra as AdViewRegistry).adViewsByOwner[source]
                        if (ownerViewsList != null) {
                            u5.k_2.s0(ownerViewsList, CallbackDispatcher(adViewWrapper, 12))
                        }
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
            2 -> {
                val defaultObserver = target as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> defaultObserver.onCreate(source)
                    Lifecycle.Event.ON_START -> defaultObserver.onStart(source)
                    Lifecycle.Event.ON_RESUME -> defaultObserver.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> defaultObserver.onPause(source)
                    Lifecycle.Event.ON_STOP -> defaultObserver.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> defaultObserver.onDestroy(source)
                    // ON_ANY exists only for matching and is never a real dispatch, so receiving
                    // it throws before the second observer is reached.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                // The second observer sees each event only after the default observer has handled
                // it.
                val eventObserver = extra as LifecycleEventObserver?
                eventObserver?.onStateChanged(source, event)
            }
            3 -> {
                // The observer removes itself before starting the task, so a later stop and
                // restart delivers another ON_START but never starts the task twice.
                if (event == Lifecycle.Event.ON_START) {
                    val it = target as Lifecycle
                    it.removeObserver(this)
                    (extra as StartupTask).start()
                }
            }
            else -> {
                // Calls bound to the specific event run before the ON_ANY calls, so a method for
                // one event sees it before any catch-all method.
                val methodCalls = (extra as androidx.lifecycle.b_2).a
                val callList = methodCalls[event]
                androidx.lifecycle.b_2.a(callList, source, event, target)
                androidx.lifecycle.b_2.a(methodCalls[Lifecycle.Event.ON_ANY], source, event, target)
            }
        }
    }
}
