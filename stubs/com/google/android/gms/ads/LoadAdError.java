// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The answer of every load here: no ad to show. */
    static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }

    /** Reports no fill to a load callback on the main thread, after the caller has returned, as the SDK does. */
    public static <T> void reportNoFill(AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }
}
