// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

public class k_2 {
}
