// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

/** The in-app messaging entry point. */
public class FirebaseInAppMessaging {
    /** Would hand a triggered message to the display; no display is registered, so nothing is shown. */
    public static void a(FirebaseInAppMessaging messaging, TriggeredInAppMessage triggered) {
    }
}
