/*
 * Reports an app open load back to its manager: success fills appOpenAd, and either outcome clears
 * isLoading so loadAd may run again.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val manager:AppOpenAdManager):AppOpenAd.AppOpenAdLoadCallback(){

    override fun onAdLoaded(appOpenAd:AppOpenAd){
        manager.appOpenAd=appOpenAd
        manager.isLoading=false
    }

    override fun onAdFailedToLoad(loadAdError:LoadAdError){
        manager.isLoading=false
    }
}
