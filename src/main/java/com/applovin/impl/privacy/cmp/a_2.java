/*
 * The static method g throws UnsupportedOperationException before its flow, listener, owner or
 * error are read; the nested a_3 is empty and types the listener.
 */
package com.applovin.impl.privacy.cmp;




/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class a_2 {
    public static void g(com.applovin.impl.g0_2 flow, a_2.a_3 listener, a_2 owner, Object error) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static class a_3 {
    }
}
