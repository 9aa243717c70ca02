/*
 * Runnable that stores up to four untyped arguments and, when run, casts them and passes them to
 * one static call picked by kind, mostly into the advertising, work scheduling, transport and
 * crash metadata libraries. Constructors fill the first, second, third and fourth slots in
 * different orders, and some set kind themselves. run reads each kind's slots back in the order
 * its target expects. Types are checked only by the casts in run, so a wrong argument surfaces as
 * ClassCastException when the runnable executes, not when it is built.
 */
package app.dispatch;

import app.util.LibraryCalls;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.a1_2;
import com.applovin.impl.g0_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.h_2;
import com.applovin.impl.i_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Se;
import com.inmobi.media.Te;
import com.inmobi.media.Y6_2;
import com.inmobi.media.f7;
import com.inmobi.media.s8;
import com.inmobi.media.z5_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;

import org.json.JSONObject;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class CallbackRunner implements Runnable {
    /**
     * Selects the call in run: 0 to 16 each have a case, and 17 or any other value falls to the
     * s8.a default.
     */
    public final int kind;
    /**
     * The slots are named only by storage position; which argument each one holds depends on the
     * constructor and kind.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Generic form with kind first and a String in second; the caller must fill the slots to match
     * kind's case.
     */
    public CallbackRunner(int kind, String second, Object first, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always kind 1: the a1_2 goes to first, the adview object to third, the activity to fourth
     * and the tag to second, which is the order case 1 reads them in.
     */
    public CallbackRunner(
            a1_2 arg, com.applovin.impl.adview.a_2 arg2, Activity host, String tag) {
        this.kind = 1;
        this.first = arg;
        this.third = arg2;
        this.fourth = host;
        this.second = tag;
    }

    /**
     * Generic form with kind last; the positional order is first, third, second, fourth, not the
     * slot names' order.
     */
    public CallbackRunner(Object first, Object third, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Always kind 5; the ad goes to third, the host to second, the context to first and the signal
     * to fourth, matching the MaxFullscreenAdImpl "g" call.
     */
    public CallbackRunner(MaxFullscreenAdImpl arg, Activity host, Context context, h_2 signal) {
        this.kind = 5;
        this.third = arg;
        this.second = host;
        this.first = context;
        this.fourth = signal;
    }

    /**
     * Always kind 10; for example, a url, sdk, view and uri come back out of second, first, third
     * and fourth as the String, k_2, ImageView and Uri arguments of ImageViewUtils "e".
     */
    public CallbackRunner(String url, k_2 sdk, ImageView viewToUpdate, Uri imageUri) {
        this.kind = 10;
        this.second = url;
        this.first = sdk;
        this.third = viewToUpdate;
        this.fourth = imageUri;
    }

    /**
     * Always kind 16; the f7 is stored in third, but f7.a takes it as its first argument.
     */
    public CallbackRunner(f7 collectionPriorityManager, Context context, String placementId, Y6_2 listener) {
        this.kind = 16;
        this.third = collectionPriorityManager;
        this.first = context;
        this.second = placementId;
        this.fourth = listener;
    }

    /**
     * Always kind 17, which run handles in its default branch; the JSON object goes to fourth and
     * the last String to third.
     */
    public CallbackRunner(String s, s8 s8Context, JSONObject jsonObject, String s3) {
        this.kind = 17;
        this.second = s;
        this.first = s8Context;
        this.fourth = jsonObject;
        this.third = s3;
    }

    @Override
    public final void run() {
        // Each case makes one call and returns; the arguments are not cast or used until this
        // point.
        switch (this.kind) {
            case 0:
                InMobiSdk.a((Context) this.first, (SdkInitializationListener) this.third, (String) this.second, (JSONObject) this.fourth);
                return;
            case 1:
                a1_2.b((a1_2) this.first, (com.applovin.impl.adview.a_2) this.third, (Activity) this.fourth, (String) this.second);
                return;
            case 2:
                h2_2.e((h2_2) this.first,
                        (Activity) this.second,
                        (AppLovinFullscreenAdViewObserver) this.fourth,
                        (ViewGroup) this.third);
                return;
            case 3:
                i_2.a((i_2) this.first,
                        (i_2.b_2) this.third,
                        (String) this.second,
                        (String) this.fourth);
                return;
            case 4:
                l2_2.r((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.third, (AppLovinAdView) this.second, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            case 5:
                // Kinds 5, 6, 8, 10, 12 and 14 name their target method as a string through
                // LibraryCalls.callStatic instead of calling it directly; here the signal in
                // fourth is passed without a cast.
                LibraryCalls.callStatic(MaxFullscreenAdImpl.class, "g", (MaxFullscreenAdImpl) this.third, (Activity) this.second, (Context) this.first, this.fourth);
                return;
            case 6:
                LibraryCalls.callStatic(MaxFullscreenAdImpl.class, "d", (MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 7:
                com.applovin.impl.privacy.cmp.a_2.g((g0_2) this.second, (com.applovin.impl.privacy.cmp.a_2.a_3) this.fourth,
                        (com.applovin.impl.privacy.cmp.a_2) this.first, (FormError) this.third);
                return;
            case 8:
                LibraryCalls.callStatic(EventServiceImpl.class, "b", (EventServiceImpl) this.first,
                        (String) this.second,
                        (Map) this.third,
                        (Map) this.fourth);
                return;
            case 9:
                com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) this.first,
                        (File) this.third,
                        (com.applovin.impl.sdk.c_2.c_3) this.second,
                        (com.applovin.impl.sdk.c_2.a_2) this.fourth);
                return;
            case 10:
                LibraryCalls.callStatic(ImageViewUtils.class, "e", (String) this.second,
                        (k_2) this.first,
                        (ImageView) this.third,
                        (Uri) this.fourth);
                return;
            case 11:
                z1_2.a((z1_2) this.first,
                        (String) this.second,
                        (y1_2) this.third,
                        (JSONObject) this.fourth);
                return;
            case 12:
                LibraryCalls.callStatic(UserMetadata.class, "c", (UserMetadata) this.first,
                        (String) this.second,
                        (Map) this.third,
                        (List) this.fourth);
                return;
            case 13:
                // Each scheduler in the list gets the a field of third before the same list is
                // passed to Schedulers.schedule. With an empty list the loop does nothing and only
                // Schedulers.schedule runs.
                for (Scheduler scheduler : (List<Scheduler>) this.first) {
                    scheduler.cancel(((w1.i_2) this.third).a);
                }
                Schedulers.schedule((androidx.work.Configuration) this.second, (WorkDatabase) this.fourth, (List<Scheduler>) this.first);
                return;
            case 14:
                LibraryCalls.callStatic(DefaultScheduler.class, "b", (DefaultScheduler) this.first,
                        (TransportContext) this.third,
                        (TransportScheduleCallback) this.second,
                        (EventInternal) this.fourth);
                return;
            case 15:
                Se.b((com.inmobi.media.h_2) this.first,
                        (AdConfig) this.third,
                        (Te) this.second,
                        (z5_2) this.fourth);
                return;
            case 16:
                f7.a((f7) this.third,
                        (Context) this.first,
                        (String) this.second,
                        (Y6_2) this.fourth);
                return;
            // Reached by kind 17 from the JSONObject constructor and by any other unmatched value,
            // which then fails the casts unless its slots hold the same types.
            default:
                s8.a((String) this.second,
                        (s8) this.first,
                        (JSONObject) this.fourth,
                        (String) this.third);
        }
        return;
    }
}
