/*
 * Its static method b receives a c_2.a_2 event and throws UnsupportedOperationException instead of
 * passing it anywhere.
 */
package com.applovin.impl.sdk;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class d_2 {
    public static void b(d_2 owner, com.applovin.impl.sdk.c_2.a_2 event) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
