/*
 * Both static methods, e and d, consist of a single UnsupportedOperationException throw.
 */
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class b_2 {
    /**
     * The postback listener is notified of neither success nor failure; the caller sees only the
     * exception.
     */
    public static void e(b_2 owner, com.applovin.impl.sdk.network.d_2 request, AppLovinPostbackListener listener) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void d(b_2 owner) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
