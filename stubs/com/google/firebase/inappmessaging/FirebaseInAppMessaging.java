// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

/** The in-app messaging entry point; a registered display gets each triggered message. */
public class FirebaseInAppMessaging {
    private FirebaseInAppMessagingDisplay display;

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        this.display = display;
    }

    /** Hands a triggered message to the display, when one is registered. */
    public static void a(FirebaseInAppMessaging messaging, TriggeredInAppMessage triggered) {
        FirebaseInAppMessagingDisplay display = messaging.display;
        if (display != null && triggered != null) {
            display.displayMessage(triggered.getInAppMessage(), new FirebaseInAppMessagingDisplayCallbacks() { });
        }
    }
}
