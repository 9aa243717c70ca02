/*
 * Reports a rewarded ad load to its manager. Success caches the ad; failure logs the SDK message
 * under the RewardedAdManager tag and empties the slot. Both clear isLoading so loadAd can retry.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.logging.AdLogger

class RewardedLoadCallback(
    val manager:RewardedAdManager):RewardedAdLoadCallback(){

    override fun onAdLoaded(rewardedAd:RewardedAd){
        manager.rewardedAd=rewardedAd
        manager.isLoading=false
    }

    override fun onAdFailedToLoad(loadAdError:LoadAdError){
        AdLogger.log("RewardedAdManager","Rewarded Ad failed to load: ${loadAdError.message}")
        manager.rewardedAd=null
        manager.isLoading=false
    }
}
