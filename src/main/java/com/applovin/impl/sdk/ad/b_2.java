/*
 * The static method z takes an e_2 ad and a v4_2 value and throws UnsupportedOperationException
 * without using either.
 */
package com.applovin.impl.sdk.ad;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class b_2 {
    public static void z(com.applovin.impl.sdk.ad.e_2 ad, com.applovin.impl.v4_2 value) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
