// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

/** Tracks whether this device is a test device, from the fetches it sees. */
public class TestDeviceHelper {
    /** A fetch with no campaigns tells nothing about the device. */
    public void processCampaignFetch(FetchEligibleCampaignsResponse response) {
    }
}
