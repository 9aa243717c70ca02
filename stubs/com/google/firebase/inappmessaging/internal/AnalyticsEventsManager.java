// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

/** Keeps the analytics events that trigger campaigns. */
public class AnalyticsEventsManager {
    /** Takes the trigger events of the fetched campaigns: there are none to keep. */
    public void updateContextualTriggers(FetchEligibleCampaignsResponse response) {
    }
}
