/*
 * Handles a freshly loaded native ad. Unless the activity is ending, it inflates a small or large
 * layout, binds the ad content into it and replaces the container's contents. It then records the
 * content in the binder's per-owner list and adds a lifecycle observer for it.
 */
package app.ads2

import app.nativead.NativeAdContent
import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAd
import com.prilavex.admob.view.NativeAdView
import java.util.Collections
import java.util.UUID
import com.prilavex.autoreply.R

/**
 * Inflates and binds a loaded native ad into [container] and ties its lifetime to [lifecycleOwner].
 */
class NativeAdLoader(
    @JvmField val manager: NativeAdBinder,
    @JvmField val activity: Activity,
    @JvmField val useSmallLayout: Boolean,
    @JvmField val container: FrameLayout,
    @JvmField val lifecycleOwner: LifecycleOwner,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Exceptions from inflating, binding or attaching are caught and dropped. return inside
        // this inline lambda exits onNativeAdLoaded.
        runCatching {
            // The ad is not shown once the activity is going away
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                // The ad is destroyed at once because it is never bound or tracked, so nothing
                // else would release it.
                ad.destroy()
                return
            }

            // The view is inflated against the container for its layout params but not attached,
            // because it is bound first and added below.
            val adView =
                activity.layoutInflater
                    .inflate(
                        if (useSmallLayout) R.layout.native_ad_small else R.layout.native_ad_large,
                        container,
                        false,
                    ) as NativeAdView

            val adContent = NativeAdContent(ad)
            // Each loaded ad gets a fresh random id.
            adContent.id = UUID.randomUUID().toString()

            NativeAdBinder.bindAdView(adContent, adView)

            // Clearing first leaves only the newest ad in the container.
            container.removeAllViews()
            container.addView(adView)

            lifecycleOwner.lifecycle
                .addObserver(LifecycleAdapter(1, adContent, manager))

            // The list for an owner is created on that owner's first ad and then grows by one
            // entry per loaded ad.
            manager.adViewsByOwner
                .getOrPut(lifecycleOwner) {
                    Collections.synchronizedList(ArrayList())
                }.add(adContent)
        }
    }
}
