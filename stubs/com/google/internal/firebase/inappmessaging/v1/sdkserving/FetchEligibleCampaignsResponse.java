// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

/** The campaigns a fetch returned: none. */
public class FetchEligibleCampaignsResponse {
}
