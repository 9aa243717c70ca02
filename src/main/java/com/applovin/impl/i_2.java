/*
 * The static method a throws UnsupportedOperationException without calling back or reading its
 * strings; the nested b_2 is empty and serves as that callback's type.
 */
package com.applovin.impl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class i_2 {
    public static void a(i_2 owner, i_2.b_2 callback, String first, String second) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static class b_2 {
    }
}
