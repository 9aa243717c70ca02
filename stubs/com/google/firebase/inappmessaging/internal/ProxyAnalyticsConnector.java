// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

/** Hands analytics to in-app messaging once it is available. */
public class ProxyAnalyticsConnector {
    private volatile AnalyticsConnector connector;

    /** Takes the analytics connector the provider now has. */
    public static void a(ProxyAnalyticsConnector proxy, Provider<AnalyticsConnector> provider) {
        proxy.connector = provider.get();
    }
}
