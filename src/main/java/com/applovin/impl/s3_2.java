/*
 * Both static methods throw UnsupportedOperationException before doing any work with their string,
 * view or list.
 */
package com.applovin.impl;

import android.view.View;
import java.util.List;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class s3_2 {
    /**
     * The Runnable next is never run, so whatever the caller chained after this step does not
     * happen.
     */
    public static void d(s3_2 owner, String value, Runnable next) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void g(s3_2 owner, View view, List<?> items) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
