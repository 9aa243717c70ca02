/*
 * Decides for each ad request whether ads may run, and then drives the ads SDK. Every request
 * first goes through allowed, which asks the purchase delegate about Pro and reads a fresh Flags
 * snapshot of the remote config. A refusal either hides the slot or runs the waiting action at
 * once. The app-open and interstitial managers are built lazily on first use, and banner slots are
 * recorded per lifecycle owner in an AdViewRegistry. initializeAds marks the manager ready and
 * preloads the full-screen ads, so that execute can later find a loaded interstitial.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdEventListener
import app.ads2.AdViewRegistry
import app.ads2.AppOpenAdManager
import app.ads2.ConsentManager
import app.ads2.FullScreenCallback
import app.ads2.InterstitialAdManager
import app.ads2.LifecycleAdapter
import app.ads2.NativeAdBinder
import app.ads2.NativeAdLoader
import app.banner.AdViewWrapper
import app.config.remote.RemoteConfigManager
import app.logging.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import events.EventCallback
import listeners.InterstitialCloseListener
import premium.PremiumManagerDelegate

/**
 * The app's ads: the ad units of [adUnits], switched by the remote config, and never shown to a
 * Pro user. Banners and interstitials are requested through the ads SDK; a native ad slot that
 * gets no ad stays hidden, and an action waiting behind an interstitial goes on at once.
 */
class AdsManager(context: Context, config: AdConfig2, private val remoteConfig: RemoteConfigManager) {
    /**
     * The application context is kept instead of the passed one, so the lazily built managers hold
     * no activity alive.
     */
    private val appContext: Context = context.applicationContext

    /** The ad unit ids. */
    val adUnits: AdConfig2 = config

    /** Which kinds of ads the remote config switches on. */
    val config: Flags get() = Flags(remoteConfig)

    /**
     * Lazy, so the consent, app-open and interstitial managers are built only when something first
     * reads .value.
     */
    val consentManager: Lazy<ConsentManager> = lazy { ConsentManager(appContext) }
    val appOpenAdManager: Lazy<AppOpenAdManager> = lazy { AppOpenAdManager(appContext, adUnits.appOpenId) }
    val interstitialAdManager: Lazy<InterstitialAdManager> = lazy { InterstitialAdManager(appContext, adUnits.interstitialId) }
    private val premium = PremiumManagerDelegate(appContext, adUnits.purchaseKey)
    private val banners = AdViewRegistry()

    /**
     * Volatile, so threads other than the one running initializeAds see the flag once it is set;
     * only initializeAds sets it.
     */
    @Volatile
    var initialized = false
        private set

    fun premiumManager(): PremiumManagerDelegate = premium

    fun getPremiumChecker(): PremiumManagerDelegate = premium

    /**
     * Pro beats every switch: a Pro user gets false even with all flags on. Otherwise both the
     * global switch and the switch for this kind must be true. Each call reads the flags anew
     * through config.
     */
    private fun allowed(kindEnabled: Boolean): Boolean = !premium.isPro() && config.adsEnabled && kindEnabled

    /**
     * Runs the action of [requestCode] behind an interstitial: with an ad loaded (and the user not
     * Pro) the ad is shown and [listener] hears the code when it closes; otherwise at once. The
     * listener is an InterstitialCloseListener or an events.EventCallback. [handleRequest] is the
     * same call under the name the screens' deferred actions use.
     */
    fun handleRequest(activity: Activity, requestCode: Int?, listener: Any) = execute(activity, requestCode, listener)

    fun execute(activity: Activity, requestCode: Int?, listener: Any) {
        // The listener is checked first, so a wrong listener type throws before any ad is touched.
        // An EventCallback is wrapped so that both types are called the same way.
        val closeListener = when (listener) {
            is InterstitialCloseListener -> listener
            is EventCallback -> object : InterstitialCloseListener {
                // A null request code reaches an EventCallback as -1, so execute(activity, null,
                // callback) ends in onEvent(-1).
                override fun onInterstitialClosed(requestCode: Int?) = listener.onEvent(requestCode ?: -1)
            }
            else -> throw IllegalArgumentException("not an ad close listener: $listener")
        }
        if (allowed(config.interstitialEnabled)) {
            val manager = interstitialAdManager.value
            val ad = manager.interstitialAd
            if (ad != null) {
                // The callback is set before show so it is already attached when the ad's
                // full-screen events begin. The return hands the listener over to that callback
                // instead of calling it here.
                ad.setFullScreenContentCallback(FullScreenCallback(manager, closeListener, requestCode, FullScreenCallback.KIND_INTERSTITIAL))
                ad.show(activity)
                return
            }
            // No ad is ready, so a load starts for a later call; the current action does not wait
            // for it.
            manager.loadAd()
        }
        closeListener.onInterstitialClosed(requestCode)
    }

    /**
     * Requests a native ad for [container]: NativeAdLoader binds a loaded ad into it; a failed load
     * (the only answer of the ads SDK here) hides it.
     */
    fun loadNativeAd(activity: Activity, container: ViewGroup, owner: LifecycleOwner?) {
        // Any reason to skip hides the container. That covers a missing owner and a container that
        // is not a FrameLayout, since NativeAdLoader is only given a FrameLayout.
        if (!allowed(config.nativeEnabled) || activity.isFinishing || owner == null || container !is FrameLayout) {
            container.visibility = View.GONE
            return
        }
        // One binder per native unit id is kept and reused across loads.
        val binder = NativeAdBinder.INSTANCE.getOrPut(adUnits.nativeId) { NativeAdBinder(adUnits.nativeId) }
        AdLoader.Builder(activity, adUnits.nativeId)
            .forNativeAd(NativeAdLoader(binder, activity, false, container, owner))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.visibility = View.GONE
                    AdLogger.log("NativeAdManager", "native ad ${adUnits.nativeId}: ${error.message}")
                }
            })
            .build().loadAd(AdRequest.Builder().build())
    }

    /** Requests a banner for [container] (collapsible when the remote config says so). */
    fun loadCollapsibleBanner(activity: Activity, container: ViewGroup, owner: LifecycleOwner) =
        showBanner(this, activity, container, owner, 50)

    companion object {
        /** Starts the ads after consent: preloads the app-open and interstitial ads. */
        @JvmStatic
        fun initializeAds(manager: AdsManager) {
            // Set first, so the flag is true even when both preloads below are skipped, for
            // example for a Pro user.
            manager.initialized = true
            if (manager.allowed(manager.config.appOpenEnabled)) manager.appOpenAdManager.value.loadAd()
            if (manager.allowed(manager.config.interstitialEnabled)) manager.interstitialAdManager.value.loadAd()
        }

        @JvmStatic
        fun loadNativeAd(item: AdsManager, activity: Activity, container: ViewGroup, lifecycleOwner: LifecycleOwner?, rid: Int) =
            item.loadNativeAd(activity, container, lifecycleOwner)

        // Java-facing form that lets the caller choose the banner height, while the instance
        // loadCollapsibleBanner always passes 50 dp.
        @JvmStatic
        fun loadCollapsibleBanner(manager: AdsManager, activity: Activity, container: ViewGroup, owner: LifecycleOwner, heightDp: Int) =
            showBanner(manager, activity, container, owner, heightDp)

        /**
         * Puts a banner view of [heightDp] into [container], tied to [owner]'s lifecycle (destroyed
         * with it), and requests an ad for it; a failed load leaves the slot as it is (AdEventListener).
         */
        @JvmStatic
        fun showBanner(manager: AdsManager, activity: Activity, container: ViewGroup, owner: LifecycleOwner, heightDp: Int) {
            // A refused banner or a finishing activity leaves the container hidden, and no AdView
            // is created.
            if (!manager.allowed(manager.config.bannerEnabled) || activity.isFinishing) {
                container.visibility = View.GONE
                return
            }
            val adView = AdView(activity)
            adView.setAdUnitId(manager.adUnits.bannerId)
            adView.setAdSize(AdSize(AdSize.FULL_WIDTH, heightDp))
            adView.setAdListener(AdEventListener(1))
            // Clearing first keeps one banner per container when showBanner runs again for the
            // same slot.
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
            val slot = AdViewWrapper(container, adView)
            // The slot is registered before the observer is added, because adding an observer can
            // deliver lifecycle events at once, and the slot must already be in the registry then.
            manager.banners.register(owner, slot)
            owner.lifecycle.addObserver(LifecycleAdapter(0, slot, manager.banners))
            AdLogger.log("BannerAdManager", "banner ${manager.adUnits.bannerId} (${heightDp}dp) requested")
            // The request goes last, after the view is attached, visible and has its listener, so
            // every load outcome reaches that listener.
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /** The ad switches of the remote config. */
    class Flags(remoteConfig: RemoteConfigManager) {
        /**
         * Each switch is copied once at construction, which makes a Flags a snapshot;
         * AdsManager.config builds a new one on every read.
         */
        val adsEnabled = remoteConfig.enableAds
        val appOpenEnabled = remoteConfig.showAppOpenAd
        val interstitialEnabled = remoteConfig.showInterstitialAd
        val bannerEnabled = remoteConfig.showBannerAd
        val nativeEnabled = remoteConfig.showNativeAd
    }
}
