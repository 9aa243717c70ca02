// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

import android.content.Context;
import org.json.JSONObject;

public class S0_2 {
    public static void a(S0_2 task, Yd value) {
    }

    public static void a(S0_2 task, JSONObject value) {
    }

    public static void a(Context context, S0_2 task) {
    }
}
