// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** SDK entry points under their shrunk names. */
public final class InMobiSdk {
    static final String UNAVAILABLE = "InMobi SDK is not available in this build";

    private InMobiSdk() {
    }

    /** init(context, accountId, consent, listener): the SDK cannot start, which the listener hears. */
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        c(listener, UNAVAILABLE);
    }

    /** Background start-up work of the SDK: there is none to do. */
    public static void b() {
    }

    /** Delivers the outcome of initialisation on the main thread: success when message is null. */
    public static void c(SdkInitializationListener listener, String message) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(message == null ? null : new Error(message)));
    }
}
