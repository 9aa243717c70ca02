// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

/** An ad error and its message. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
