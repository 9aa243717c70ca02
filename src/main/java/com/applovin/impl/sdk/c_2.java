/*
 * The static method b throws UnsupportedOperationException before touching its file, request or
 * event; c_3 and a_2 are empty types for those last two, and b_2 is a one-method listener taking
 * an a_2 event.
 */
package com.applovin.impl.sdk;

import java.io.File;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class c_2 {
    public static void b(c_2 owner, File file, c_2.c_3 request, c_2.a_2 event) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static class c_3 {
    }

    public static class a_2 {
    }

    /** Receives the events of the SDK's event bus. */
    public interface b_2 {
        void a(c_2.a_2 event);
    }
}
