// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {
    /** ERROR_CODE_NO_FILL */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every load here: no ad to show. */
    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Reports no fill to a load callback on the main thread, after the caller has returned, as the SDK does. */
    public static <T> void reportNoFill(AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }
}
