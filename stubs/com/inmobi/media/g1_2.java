// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

/** The success step of an SDK task: hands the result to the waiting function. */
public class g1_2 {
    public static void a(kotlin.jvm.functions.Function1<Object, Object> listener, Object result) {
        listener.invoke(result);
    }
}
