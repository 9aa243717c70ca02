/*
 * The static method X throws UnsupportedOperationException before its Activity, k_2 value or View
 * is read, so the view is left untouched.
 */
package com.applovin.impl;

import android.app.Activity;
import android.view.View;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class u1_2 {
    public static void X(u1_2 owner, Activity activity, com.applovin.impl.sdk.k_2 sdk, View view) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
