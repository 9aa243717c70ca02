// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

/** An ad request; only the HTTP timeout can be set, and no request is ever sent. */
public class AdRequest {
    public static class Builder {
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
