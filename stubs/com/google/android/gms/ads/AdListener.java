// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

/** Listener of a banner or native ad's events. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
