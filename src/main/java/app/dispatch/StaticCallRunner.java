/*
 * Runnable whose only state is kind, which picks one argument-free static call to make when it
 * runs. Kinds 0 to 16 each name a call into the library classes imported here, and any other
 * value, including negative ones, runs x2.a(). Several kinds share a class but call different
 * methods: 8 to 11 on L3_2, 14 and 15 on s_2, and 5 and 6 on Cb.
 */
package app.dispatch;

import app.util.LibraryCalls;

import com.applovin.impl.a7_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.Cb;
import com.inmobi.media.D5_2;
import com.inmobi.media.L3_2;
import com.inmobi.media.O2_2;
import com.inmobi.media.oe;
import com.inmobi.media.s_2;
import com.inmobi.media.te;
import com.inmobi.media.x2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class StaticCallRunner implements Runnable {
    /**
     * Fixed at construction, so the same instance makes the same call each time it runs.
     */
    public final int kind;

    public StaticCallRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Listed first in the switch, but taken only when no case from 0 to 16 matches.
            default:
                x2.a();
                return;
            case 16:
                te.f();
                return;
            case 15:
                s_2.d();
                return;
            case 14:
                s_2.e();
                return;
            case 13:
                oe.b();
                return;
            case 12:
                O2_2.a();
                return;
            case 11:
                L3_2.P();
                return;
            case 10:
                L3_2.L();
                return;
            case 9:
                L3_2.N();
                return;
            case 8:
                L3_2.R();
                return;
            case 7:
                D5_2.c();
                return;
            case 6:
                Cb.a();
                return;
            case 5:
                Cb.c();
                return;
            case 4:
                // Kinds 3 and 4 reach their targets by name through LibraryCalls.callStatic, with
                // no arguments.
                LibraryCalls.callStatic(CrashlyticsWorker.class, "c");
                return;
            case 3:
                LibraryCalls.callStatic(AlarmManagerSchedulerBroadcastReceiver.class, "a");
                return;
            case 2:
                a7_2.c();
                return;
            case 1:
                InMobiUnifiedIdService.a();
                return;
            case 0:
                InMobiSdk.b();
                return;
        }
    }

}
