// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

import java.util.LinkedHashMap;

public class J6 {
    public static void a(LinkedHashMap<?, ?> map, F6_2 entry) {
    }
}
