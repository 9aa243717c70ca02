/*
 * Keeps one preloaded app open ad for an ad unit. loadAd starts a request, AppOpenLoadCallback
 * stores the result and clears isLoading, and AppOpenFullScreenCallback empties the slot after
 * display so the next load can run. On destroy the manager drops its ad and stops observing the
 * process lifecycle.
 */
package app.ads2

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

class AppOpenAdManager(
    context:Context,
    adUnitId:String
):androidx.lifecycle.DefaultLifecycleObserver{

    val appContext=context.applicationContext
    val adUnitId=adUnitId
    /**
     * These are volatile because the callbacks write them too.
     */
    @Volatile var appOpenAd:AppOpenAd?=null
    @Volatile var isLoading:Boolean=false

    fun loadAd(){
        try{
            // Only one request runs at a time, and none while an ad is cached; a failed load just
            // clears isLoading, so a later call retries.
            if(isLoading||appOpenAd!=null)return
            isLoading=true
            val request=AdRequest.Builder().setHttpTimeoutMillis(5000).build()
            AppOpenAd.load(appContext,adUnitId,request,AppOpenLoadCallback(this))
        }catch(th:Throwable){
            AppUtils.handleError(th)
        }
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner){}
    override fun onStart(lifecycleOwner: LifecycleOwner){}
    override fun onResume(lifecycleOwner: LifecycleOwner){}
    override fun onPause(lifecycleOwner: LifecycleOwner){}
    override fun onStop(lifecycleOwner: LifecycleOwner){}

    override fun onDestroy(lifecycleOwner: LifecycleOwner){
        try{
            appOpenAd=null
            isLoading=false
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }catch(th:Throwable){
            AppUtils.handleError(th)
        }
    }

    companion object{
        val INSTANCE=ConcurrentHashMap<String,AppOpenAdManager>()
    }
}
