/*
 * Every static method here ignores its owner, ad, list, view and callback arguments and throws
 * UnsupportedOperationException at once, so no result or callback ever reaches the caller.
 */
package com.applovin.impl;

import android.app.Activity;
import java.util.List;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class a1_2 {
    /**
     * The callback is typed Object and is never invoked before the throw.
     */
    public static void c(a1_2 owner, com.applovin.impl.sdk.ad.b_2 ad, Object callback) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void a(a1_2 owner, List<?> ads, Object callback) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void b(a1_2 owner, com.applovin.impl.adview.a_2 view, Activity activity, String tag) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
