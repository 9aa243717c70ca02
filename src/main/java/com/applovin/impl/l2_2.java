/*
 * Static relays that pass their remaining arguments, unchanged and in the same order, to one
 * method of the listener given first; there are no checks, so a null listener raises
 * NullPointerException.
 */
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinAd;

/** Notifies the app's ad listeners on the SDK's behalf. */
public final class l2_2 {
    /**
     * Private so the class is never instantiated; everything it offers is static.
     */
    private l2_2() {
    }

    /** Hands the creative id generated for [ad] to the review listener. */
    public static void B(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
        listener.onCreativeIdGenerated(creativeId, ad);
    }

    /** Tells the ad-view listener that [ad] failed to display. */
    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
        listener.adFailedToDisplay(ad, adView, code);
    }
}
