/*
 * The static method a throws UnsupportedOperationException before anything reaches its Executor or
 * its callback.
 */
package com.applovin.impl;

import java.util.concurrent.Executor;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class g4_2 {
    public static void a(g4_2 loader, Executor executor, g4_2.b_2 callback) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    /**
     * Gives the callback parameter of a its type; it declares no members.
     */
    public static class b_2 {
    }
}
