// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin is not served): it
// initialises nothing and loads no ad; initialisation reports that the SDK is unavailable.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A banner ad view that never loads an ad. */
public class InMobiBanner extends FrameLayout {
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    /** Runs a banner task (the block) for the banner. */
    public static void a(InMobiBanner banner, Function0<Unit> block) {
        block.invoke();
    }
}
