/*
 * Declares an empty outer class and an empty static nested class a_3, neither with any members.
 */
package com.applovin.impl.mediation.ads;


/**
 * An internal step of the AppLovin SDK that the shrunk build merged into the app's dispatchers.
 * The SDK runs its own copy; the app never reaches this one.
 */
public class a_2 {
    public static class a_3 {
    }
}
