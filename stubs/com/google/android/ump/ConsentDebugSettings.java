// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served): consent
// is never required here, so ads can always be requested and no form is shown.
package com.google.android.ump;

import android.content.Context;

/** Debug settings of a consent request (a forced geography). */
public class ConsentDebugSettings {
    /**
     * Kept but never read, so a forced geography such as EEA changes nothing here, unlike the SDK,
     * where it simulates that region.
     */
    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    /** Geographies a debug request can pretend to come from. */
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
