package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Load callback used by [InterstitialAdManager.loadAd]; stores the loaded ad and clears the loading flag.
 */
class InterstitialLoadCallback(
    @JvmField val manager: InterstitialAdManager,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        manager.interstitialAd = interstitialAd
        manager.isLoading = false
    }

    /**
     * Both outcomes clear isLoading so loadAd can send a new request; a failure leaves no cached
     * ad.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.interstitialAd = null
        manager.isLoading = false
    }
}
