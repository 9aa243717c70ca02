/*
 * Forwards the Google Mobile Ads full-screen events of one shown ad to the manager that owns it,
 * with kind choosing the types of owner and callback. It changes the owner's shared fields:
 * interstitialAd, or rewardedAd, isShowing and pendingCallback. owner must match kind, while a
 * null callback is simply skipped.
 */
package app.ads2

import admodel.RewardStatus
import applog.AppLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import listeners.InterstitialCloseListener
import rewards.RewardResultListener

/**
 * Full-screen content callback shared by the interstitial ([KIND_INTERSTITIAL]) and
 * rewarded ([KIND_REWARDED]) ad managers.
 *
 * On dismiss or show failure the owner's cached ad is cleared and [callback] is told the
 * result for [requestCode]; the interstitial manager then loads the next ad.
 */
class FullScreenCallback(
    @JvmField val owner: Any?,
    @JvmField val callback: Any?,
    @JvmField val requestCode: Int?,
    @JvmField val kind: Int,
) : FullScreenContentCallback() {

    companion object {
        /** Owner is an [InterstitialAdManager], callback an [InterstitialCloseListener]. */
        const val KIND_INTERSTITIAL = 0

        /** Owner is a [RewardedAdManager], callback a [RewardResultListener]. */
        const val KIND_REWARDED = 1
    }

    /**
     * Rewarded clicks are ignored, and every other kind defers to the base class.
     */
    override fun onAdClicked() {
        when (kind) {
            KIND_REWARDED -> Unit
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            // The cached ad is cleared before loadAd, because loadAd starts a request only while
            // interstitialAd is null.
            KIND_INTERSTITIAL -> {
                (owner as InterstitialAdManager).interstitialAd = null
                (callback as InterstitialCloseListener?)?.onInterstitialClosed(requestCode)
                (owner as InterstitialAdManager).loadAd()
            }

            else -> {
                // The status is read from pendingCallback before it is cleared: non-null at
                // dismiss gives GRANTED, and null gives NOT_GRANTED. Clearing it afterwards means
                // the next show starts without one.
                val mgr = owner as RewardedAdManager
                mgr.rewardedAd = null
                mgr.isShowing = false
                mgr.resetShowState()
                (callback as RewardResultListener?)?.onRewardResult(
                    requestCode,
                    if (mgr.pendingCallback != null) RewardStatus.GRANTED else RewardStatus.NOT_GRANTED,
                )
                mgr.pendingCallback = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            KIND_INTERSTITIAL -> {
                AppLog.log("InterstitialAdManager", "Ad failed to show: ${adError.message}")
                (owner as InterstitialAdManager).interstitialAd = null
                (callback as InterstitialCloseListener?)?.onInterstitialClosed(requestCode)
                (owner as InterstitialAdManager).loadAd()
            }

            else -> {
                // A show failure always reports NOT_GRANTED, whatever pendingCallback holds.
                val tag = owner as RewardedAdManager
                tag.rewardedAd = null
                tag.isShowing = false
                tag.resetShowState()
                (callback as RewardResultListener?)?.onRewardResult(requestCode, RewardStatus.NOT_GRANTED)
                tag.pendingCallback = null
            }
        }
    }

    /**
     * For rewarded ads both this event and onAdShowedFullScreenContent set isShowing, so whichever
     * arrives first marks the ad as on screen.
     */
    override fun onAdImpression() {
        when (kind) {
            KIND_REWARDED -> {
                (owner as RewardedAdManager).isShowing = true
            }

            else -> super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            KIND_INTERSTITIAL -> Unit
            else -> {
                (owner as RewardedAdManager).isShowing = true
            }
        }
    }
}
