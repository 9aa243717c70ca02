// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** The SDK's service holder; zzD() is its clock (the device clock). */
public final class zzv {
    private zzv() {
    }

    public static Clock zzD() {
        return DefaultClock.getInstance();
    }
}
