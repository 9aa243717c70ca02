// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

/** Tells in-app messaging that the app came to the foreground. */
public class ForegroundNotifier {
    /** The app went to the foreground: with no campaigns, nothing is triggered. */
    public static void a(ForegroundNotifier notifier) {
    }
}
