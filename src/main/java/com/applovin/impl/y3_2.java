/*
 * The static method j throws UnsupportedOperationException whether the flag it receives is true or
 * false.
 */
package com.applovin.impl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class y3_2 {
    public static void j(y3_2 owner, boolean flag) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
