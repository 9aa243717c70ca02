// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

/** Shows in-app messages. */
public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
