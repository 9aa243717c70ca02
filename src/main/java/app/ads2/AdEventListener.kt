/*
 * Ad listener that forwards the load callback to the base AdListener only when kind is non-zero.
 * Failure, impression, open, close, click and swipe-click callbacks are empty overrides, so those
 * events are dropped here.
 */
package app.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Ad listener shared by several ad slots; [kind] 0 skips the default load handling. */
class AdEventListener(val kind: Int) : AdListener() {
    /**
     * For example, kind 1 reaches AdListener.onAdLoaded, while kind 0 returns before it.
     */
    override fun onAdLoaded() {
        if (kind == 0) return
        super.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onAdImpression() {
    }

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdSwipeGestureClicked() {
    }

    private fun noOpFirst() {}
    private fun noOpSecond() {}
    private fun noOpThird() {}
    private fun noOpFourth() {}
    private fun noOpFifth() {}
    private fun noOpSixth() {}
    private fun noOpSeventh() {}
    private fun noOpEighth() {}
    private fun noOpNinth() {}
    private fun noOpTenth() {}
    private fun noOpEleventh() {}
}
