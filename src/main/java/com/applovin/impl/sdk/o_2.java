/*
 * Writes debug-level lines to the Android log; a("net", "sent") logs "[net] sent", and a null tag
 * prints as "null".
 */
package com.applovin.impl.sdk;

import android.util.Log;

/** The SDK's logger: lines go to the AppLovinSdk log tag, prefixed with their own tag. */
public class o_2 {
    public void a(String tag, String message) {
        Log.d("AppLovinSdk", "[" + tag + "] " + message);
    }
}
