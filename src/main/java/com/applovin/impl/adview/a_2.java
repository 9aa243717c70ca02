/*
 * Four static methods, each taking an a_2 view first, all throw UnsupportedOperationException
 * before reading the strings, MotionEvent, WebView or AppLovinAd they are given.
 */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class a_2 {
    public static void o(a_2 view, String first, String second) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    /**
     * The throw comes first, so the MotionEvent reaches no view or gesture handling from here.
     */
    public static void a(a_2 view, MotionEvent event) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void t(a_2 view, WebView webView) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void p(a_2 view, AppLovinAd ad) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
