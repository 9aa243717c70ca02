// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.display;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

/** The SDK's message display. It has no message layouts, so it shows nothing. */
public class FirebaseInAppMessagingDisplay {
    /** Shows a message on an activity: there is no layout for any message, so nothing is inflated. */
    public static void a(FirebaseInAppMessagingDisplay display, Activity activity, InAppMessage message,
            FirebaseInAppMessagingDisplayCallbacks callbacks) {
    }
}
