/*
 * Holds one preloaded rewarded ad for an ad unit. loadAd requests it, and RewardedLoadCallback
 * stores the result or logs the failure, clearing isLoading either way. resetShowState clears
 * isShowing, and onDestroy drops the cached ad and pendingCallback.
 */
package app.ads2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.delegate.TaggedDelegate
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

class RewardedAdManager(
    context:Context,
    adUnitId:String
):androidx.lifecycle.DefaultLifecycleObserver{

    val appContext=context.applicationContext
    val adUnitId=adUnitId
    var rewardedAd:RewardedAd?=null
    var isLoading:Boolean=false
    var isShowing:Boolean=false
    var pendingCallback:TaggedDelegate?=null

    fun loadAd(){
        try{
            // This is the same guard as the app open manager: no second request while one is in
            // flight or an ad is held.
            if(isLoading||rewardedAd!=null)return
            isLoading=true
            // No HTTP timeout is set here, unlike the 5000 ms on the app open request.
            val adRequest=AdRequest.Builder().build()
            RewardedAd.load(appContext,adUnitId,adRequest,RewardedLoadCallback(this))
        }catch(th:Throwable){
            AppUtils.handleError(th)
        }
    }

    /** After an ad was dismissed or failed to show: the manager is no longer showing one. */
    fun resetShowState(){
        isShowing=false
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner){}
    override fun onStart(lifecycleOwner: LifecycleOwner){}
    override fun onResume(lifecycleOwner: LifecycleOwner){}
    override fun onPause(lifecycleOwner: LifecycleOwner){}
    override fun onStop(lifecycleOwner: LifecycleOwner){}

    override fun onDestroy(lifecycleOwner: LifecycleOwner){
        try{
            rewardedAd=null
            pendingCallback=null
        }catch(th:Throwable){
            AppUtils.handleError(th)
        }
    }

    companion object{
        val INSTANCE=ConcurrentHashMap<String,RewardedAdManager>()
    }
}
