package app.ads2

import android.content.Context
import androidx.lifecycle.w_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.delegate.TaggedDelegate
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

class RewardedAdManager(
    context:Context,
    adUnitId:String
):androidx.lifecycle.f_2{

    /**
     * Only the application context is kept, so instances stored in INSTANCE do not hold an
     * Activity.
     */
    val appContext=context.applicationContext
    val adUnitId=adUnitId
    var rewardedAd:RewardedAd?=null
    var isLoading:Boolean=false
    var isShowing:Boolean=false
    var pendingCallback:TaggedDelegate?=null

    fun loadAd(){
        try{
            // Only one request runs at a time, and no new load starts while an unshown ad is held.
            if(isLoading||rewardedAd!=null)return
            isLoading=true
            // No HTTP timeout is set here, so the SDK default applies.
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

    override fun i(lifecycleOwner: w_2){}
    override fun onStart(lifecycleOwner: w_2){}
    override fun m(lifecycleOwner: w_2){}
    override fun y(lifecycleOwner: w_2){}
    override fun onStop(lifecycleOwner: w_2){}

    /**
     * Only the ad and the pending callback are dropped. isLoading and isShowing keep their values.
     */
    override fun onDestroy(lifecycleOwner: w_2){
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
