// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served): consent
// is never required here, so ads can always be requested and no form is shown.
package com.google.android.ump;

/** A consent form. None is ever needed here. */
public interface ConsentForm {
    /** Told when a consent or privacy-options form was closed (error null on success). */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
