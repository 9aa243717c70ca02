// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a value to a waiting callback. */
public class ob {
    public static void a(Function1<Object, Unit> callback, nb value) {
        callback.invoke(value);
    }
}
