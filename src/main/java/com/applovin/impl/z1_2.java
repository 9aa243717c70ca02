/*
 * Two static methods over a y1_2 item, one with a list and one with a string and a JSONObject;
 * both throw UnsupportedOperationException and leave the list and JSON unread.
 */
package com.applovin.impl;

import java.util.List;
import org.json.JSONObject;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class z1_2 {
    public static void b(z1_2 owner, y1_2 item, List<?> items) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }

    public static void a(z1_2 owner, String value, y1_2 item, JSONObject json) { throw new UnsupportedOperationException("AppLovin SDK internal step"); }
}
