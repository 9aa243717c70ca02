/*
 * Its static method b takes an owner, a q0_2 item and an Activity and throws
 * UnsupportedOperationException without using any of them.
 */
package com.applovin.impl;

import android.app.Activity;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class u0_2 {
    public static void b(u0_2 owner, q0_2 item, Activity activity) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
