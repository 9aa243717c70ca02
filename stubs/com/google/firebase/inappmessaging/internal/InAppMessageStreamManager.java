// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

/** Produces the stream of triggered messages. */
public class InAppMessageStreamManager {
    /** The source to resume with after the campaign stream failed: there is none (null). */
    public static <T> T z(Throwable error) {
        return null;
    }
}
