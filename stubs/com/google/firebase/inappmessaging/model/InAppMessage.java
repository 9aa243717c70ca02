// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.model;

/** An in-app message of a campaign. */
public abstract class InAppMessage {
}
