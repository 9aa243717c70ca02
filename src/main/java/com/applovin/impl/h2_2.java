/*
 * The static method e receives an Activity, a fullscreen ad view observer and a container
 * ViewGroup, and throws UnsupportedOperationException before using any of them, so nothing is
 * added to the container.
 */
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class h2_2 {
    public static void e(h2_2 dialog, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
