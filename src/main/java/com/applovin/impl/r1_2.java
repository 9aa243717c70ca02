/*
 * The static method o throws UnsupportedOperationException, so the b_2 item is never passed on to
 * the g4_2 loader it receives.
 */
package com.applovin.impl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class r1_2 {
    public static void o(r1_2 owner, com.applovin.impl.b_2 item, g4_2 loader) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
