// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.model;

/** A message together with the event that triggered it. */
public class TriggeredInAppMessage {
}
