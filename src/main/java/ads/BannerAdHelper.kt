/*
 * Shows a banner ad in a container, or hides the container for Pro users.
 */
package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.AdsManager
import org.koin.core.context.GlobalContext
import premium.PremiumManagerDelegate

/** Loads the banner of a screen, unless the user has Pro. */
object BannerAdHelper {
    @JvmStatic
    fun loadBanner(premium: PremiumManagerDelegate, activity: Activity, container: ViewGroup, owner: LifecycleOwner) {
        // Pro users get a hidden container, and the ads manager is never looked up.
        if (premium.isPro()) {
            container.visibility = View.GONE
            return
        }
        // Resolved from Koin's global context, which must already be started and must hold an
        // AdsManager.
        val manager: AdsManager = GlobalContext.get().get(AdsManager::class)
        AdsManager.showBanner(manager, activity, container, owner, 50)
    }
}
