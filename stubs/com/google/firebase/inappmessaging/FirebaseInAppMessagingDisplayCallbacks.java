// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging;

/** What a display reports back about a shown message. */
public interface FirebaseInAppMessagingDisplayCallbacks {
}
