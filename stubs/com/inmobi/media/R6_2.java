// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): one of
// the SDK's internal steps that the app's dispatchers name. The stand-in SDK loads no ad, so there
// is nothing for this step to do.
package com.inmobi.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Telemetry settings passed to the SDK's landing-page activity (no fields). */
public class R6_2 implements Parcelable {
    public static final Creator<R6_2> CREATOR = new Creator<R6_2>() {
        @Override
        public R6_2 createFromParcel(Parcel in) {
            return new R6_2();
        }

        @Override
        public R6_2[] newArray(int size) {
            return new R6_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
