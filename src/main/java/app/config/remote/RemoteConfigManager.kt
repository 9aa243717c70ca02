/*
 * Holds ad switches read from Firebase Remote Config and starts loading them on construction.
 * Defaults come from an XML resource, then ConfigFetchListener fetches, activates and calls
 * loadValues, which copies each key into a plain field. Until that chain completes, readers see
 * the hard-coded initial values below.
 */
package app.config.remote

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.prilavex.autoreply.R

class RemoteConfigManager {

    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    var enableAds: Boolean = true
    var defaultAdsPlatform: String = "admob"
    var showInterstitialAd: Boolean = true
    var showBannerAd: Boolean = true
    var showNativeAd: Boolean = true
    var showAppOpenAd: Boolean = true
    var isBannerCollapse: Boolean = true
    var bannerCollapsePosition: String = "bottom"
    var showRewardAd: Boolean = true

    init {
        runCatching {
            // Only starting the task is guarded here; what happens on completion is handled by the
            // kind 0 ConfigFetchListener.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(ConfigFetchListener<Void>(this, 0))
        }
    }

    fun loadValues() {
        val remoteConfig = remoteConfig
        // All nine reads share one runCatching, so an exception skips the remaining assignments
        // while the earlier ones stay updated.
        runCatching {
            enableAds = remoteConfig.getBoolean("enable_ads")
            defaultAdsPlatform = remoteConfig.getString("default_ads_platform")
            showInterstitialAd = remoteConfig.getBoolean("interstitial_ad")
            showBannerAd = remoteConfig.getBoolean("banner_ad")
            showNativeAd = remoteConfig.getBoolean("native_ad")
            showAppOpenAd = remoteConfig.getBoolean("app_open_ad")
            isBannerCollapse = remoteConfig.getBoolean("is_banner_collapse")
            bannerCollapsePosition = remoteConfig.getString("banner_collapse_position")
            showRewardAd = remoteConfig.getBoolean("reward_ad")
        }
    }

}
