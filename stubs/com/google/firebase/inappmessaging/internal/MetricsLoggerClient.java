// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

/** Logs engagement metrics of messages. */
public class MetricsLoggerClient {
    /** Sends one encoded engagement event. */
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] event);
    }
}
