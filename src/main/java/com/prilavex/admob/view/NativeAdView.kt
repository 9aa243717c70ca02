/*
 * Wraps the Google Mobile Ads NativeAdView in a FrameLayout. Its asset-view properties read and
 * write straight through to the inner SDK view, so views are registered there and not on this
 * wrapper. setNativeAd hands the wrapped ad to that same inner view.
 */
package com.prilavex.admob.view

import app.nativead.NativeAdContent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * The wrapper and the inner view are built from the same attribute set, so layout attributes
     * reach both.
     */
    private val adView: com.google.android.gms.ads.nativead.NativeAdView =
        com.google.android.gms.ads.nativead.NativeAdView(context, attrs);

    init {
        addView(adView);
    }

    fun setNativeAd(nativeAd: NativeAdContent) {
        adView.setNativeAd(nativeAd.nativeAd)
    }

    var advertiserView: View?
        get() = adView.advertiserView
        set(value) {
            adView.advertiserView = value;
        }

    var bodyView: View?
        get() = adView.bodyView
        set(value) {
            adView.bodyView = value;
        }

    var callToActionView: View?
        get() = adView.callToActionView
        set(value) {
            adView.callToActionView = value;
        }

    var headlineView: View?
        get() = adView.headlineView
        set(value) {
            adView.headlineView = value;
        }

    var iconView: View?
        get() = adView.iconView
        set(value) {
            adView.iconView = value;
        }

    var priceView: View?
        get() = adView.priceView
        set(value) {
            adView.priceView = value;
        }

    var starRatingView: View?
        get() = adView.starRatingView
        set(value) {
            adView.starRatingView = value;
        }

    var storeView: View?
        get() = adView.storeView
        set(value) {
            adView.storeView = value;
        }

    /**
     * Unlike the other slots, this one keeps its own backing field. The getter returns the
     * wrapper, while the setter passes the wrapper's inner SDK view on, and null clears it.
     */
    var mediaView: MediaView? = null
        set(value) {
            field = value
            adView.mediaView = value?.mediaView;
        }

}
