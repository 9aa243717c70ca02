/*
 * Its single static method, c, takes no arguments and does nothing but throw
 * UnsupportedOperationException.
 */
package com.applovin.impl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class a7_2 {
    public static void c() { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
