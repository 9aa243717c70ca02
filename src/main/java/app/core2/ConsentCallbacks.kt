package app.core2

import app.ads.AdBlockReason
import app.ads.AdsManager

/**
 * What the splash does once consent is settled: [proceed] starts the ads and tells [callback]
 * that ads may show.
 */
class ConsentCallbacks(
    @JvmField val kind: Int,
    @JvmField val adsManager: AdsManager,
    @JvmField val callback: Function1<Any?, Any?>,
) {
    fun proceed() {
        AdsManager.initializeAds(adsManager)
        callback.invoke(AdBlockReason.NONE)
    }
}
