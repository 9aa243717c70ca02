// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads;

/** An ad request; only the HTTP timeout can be set. */
public class AdRequest {
    private final int httpTimeoutMillis;

    private AdRequest(Builder builder) {
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public static class Builder {
        private int httpTimeoutMillis = 60000;

        public Builder setHttpTimeoutMillis(int millis) {
            this.httpTimeoutMillis = millis;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
