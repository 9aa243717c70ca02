/*
 * Called by the UMP SDK after the consent info is refreshed. The manager's initialized flag marks
 * a pending request, and both branches clear it at the end.
 */
package consent

import android.app.Activity
import app.ads.AdBlockReason
import app.ads.AdsManager
import app.ads2.ConsentManager
import app.core2.ConsentCallbacks
import com.google.android.ump.ConsentInformation

/**
 * The consent-information update succeeded. When ads can be requested the splash proceeds;
 * otherwise the ads are started anyway and the splash hears that they cannot be shown. Each
 * happens once per request (while the manager's request is pending).
 */
class ConsentSuccessListener(
    private val consentManager: ConsentManager,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val callbacks: ConsentCallbacks,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // No request is pending because the flag is already cleared, so a repeated success call
        // does nothing.
        if (!consentManager.initialized) return
        if (consentManager.consentInfo.canRequestAds()) {
            callbacks.proceed()
        } else {
            AdsManager.initializeAds(callbacks.adsManager)
            callbacks.callback.invoke(AdBlockReason.CANNOT_SHOW_ADS)
        }
        // Cleared only after the branch returns; if proceed or the callback throws, the flag stays
        // set.
        consentManager.initialized = false
    }
}
