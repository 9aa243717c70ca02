// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.unifiedId;

/** The unified-id service under its shrunk member names. */
public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {
    }

    /** push(userData): nothing is sent. */
    public static void a(InMobiUserDataModel userData) {
    }

    /** reset(): there is nothing stored to clear. */
    public static void a() {
    }

    /** fetchUnifiedIds(callback): the service is unavailable, which the callback hears. */
    public static void b(InMobiUnifiedIdInterface callback) {
        if (callback != null) callback.onFetchCompleted(null, new Error(com.inmobi.sdk.InMobiSdk.class.getSimpleName() + " is not available in this build"));
    }
}
