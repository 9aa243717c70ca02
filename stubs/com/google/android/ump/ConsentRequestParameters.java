// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served): consent
// is never required here, so ads can always be requested and no form is shown.
package com.google.android.ump;

/** The parameters of a consent-information update. */
public class ConsentRequestParameters {
    public static class Builder {
        /** Consent is never required here, so the age tag changes nothing. */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
