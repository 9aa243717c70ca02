// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import java.util.HashSet;
import java.util.Set;

/** Keeps the analytics events that trigger campaigns. */
public class AnalyticsEventsManager {
    private final Set<String> contextualTriggers = new HashSet<>();

    /** Takes the trigger events of the fetched campaigns (there are none). */
    public void updateContextualTriggers(FetchEligibleCampaignsResponse response) {
        contextualTriggers.clear();
    }
}
