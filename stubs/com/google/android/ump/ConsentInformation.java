// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served): consent
// is never required here, so ads can always be requested and no form is shown.
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state: consent is not required, so ads can be requested. */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
