/*
 * Keeps at most one preloaded interstitial for one ad unit. loadAd starts a request only when none
 * is cached or pending, InterstitialLoadCallback stores the result and clears isLoading, and
 * FullScreenCallback empties the cache after each show and calls loadAd again.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.ConcurrentHashMap

class InterstitialAdManager(context: Context, @JvmField val adUnitId: String) {
    @JvmField
    val appContext: Context = context.applicationContext

    @Volatile
    @JvmField
    var interstitialAd: InterstitialAd? = null

    // true while a load request is in flight; prevents duplicate concurrent requests
    @Volatile
    @JvmField
    var isLoading = false

    companion object {
        @JvmField
        val instances = ConcurrentHashMap<Any, Any>()
    }

    fun loadAd() {
        // skip if already loading or ad already cached
        if (!isLoading && interstitialAd == null) {
            // The flag is raised before the request so that further calls start nothing while it
            // is pending, and only InterstitialLoadCallback lowers it.
            isLoading = true
            // Any exception thrown while building or starting the request is caught and discarded
            // here.
            runCatching {
                val params = AdRequest.Builder().build()
                InterstitialAd.load(
                    appContext,
                    adUnitId,
                    params,
                    InterstitialLoadCallback(this),
                )
            }
        }
    }
}
