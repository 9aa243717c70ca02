// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever
// loaded; every load reports "no fill" through its failure callback.
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad: its type and amount. */
public interface RewardItem {
    String getType();

    int getAmount();
}
