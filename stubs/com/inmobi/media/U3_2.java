// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public class U3_2 {
    public static void a(int value, Context context) {
    }

    public static void b(WindowInsets insets, Context context) {
    }

    public static void a(Map<?, ?> values, Context context) {
    }
}
