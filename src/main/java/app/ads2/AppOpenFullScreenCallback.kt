/*
 * Ends an app open ad display by emptying the manager's ad slot and moving on through the wrapper.
 */
package app.ads2

import app.adapter.TaggedWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    val manager:AppOpenAdManager,
    val fullScreenCallback:TaggedWrapper?):FullScreenContentCallback(){

    override fun onAdDismissedFullScreenContent(){
        manager.appOpenAd=null
        fullScreenCallback?.navigateFromSplash()
        // This runs after the slot is cleared, since otherwise loadAd's guard would return early.
        // A show failure starts no new load.
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError:AdError){
        manager.appOpenAd=null
        fullScreenCallback?.navigateFromSplash()
    }

    override fun onAdShowedFullScreenContent(){}
}
