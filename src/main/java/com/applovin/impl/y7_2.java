/*
 * Its static method f takes an owner, an e_2 request and a postback listener, and throws
 * UnsupportedOperationException without notifying the listener.
 */
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class y7_2 {
    public static void f(y7_2 owner, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
