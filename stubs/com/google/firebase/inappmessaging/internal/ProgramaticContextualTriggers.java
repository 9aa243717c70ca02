// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

/** Triggers campaigns from app code. */
public class ProgramaticContextualTriggers {
    /** Told each programmatic trigger. */
    public interface Listener {
        void onEventTrigger(String trigger);
    }
}
