/*
 * The static method e receives a native ad and throws UnsupportedOperationException before reading
 * it, so the ad is left as it was.
 */
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class b_2 {
    public static void e(b_2 owner, AppLovinNativeAdImpl ad) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
