/*
 * Its one static method, e, takes a task, an r4_2 request and a q4_2 result and throws
 * UnsupportedOperationException without reading any of them.
 */
package com.applovin.impl;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class d5_2 {
    public static void e(d5_2 task, r4_2 request, q4_2.a_2 result) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
