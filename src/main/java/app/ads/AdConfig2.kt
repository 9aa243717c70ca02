package app.ads

/**
 * The ad unit ids of the app (banner, interstitial, native, app-open, rewarded) and the preference
 * key under which a purchase of Pro is stored.
 */
class AdConfig2(
    val bannerId: String,
    val interstitialId: String,
    val nativeId: String,
    val appOpenId: String,
    val rewardedId: String,
    val purchaseKey: String,
)
