/*
 * Runnable that stores a kind and two values, then on run makes the one call that the kind
 * selects, passing the values after casting them to that call's parameter types. The casts happen
 * only inside run, so pairing a kind with values of the wrong types is not caught when the object
 * is built; it fails with a ClassCastException when the task runs.
 */
package app.tasks3

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.WindowInsets
import android.widget.RelativeLayout
import binding.ViewBinding
import cancellation.WorkCancellation
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D9
import com.inmobi.media.E1_2
import com.inmobi.media.E6_2
import com.inmobi.media.F0_2
import com.inmobi.media.F6_2
import com.inmobi.media.H7_2
import com.inmobi.media.Hd
import com.inmobi.media.Ia
import com.inmobi.media.J0_2
import com.inmobi.media.J6
import com.inmobi.media.Ma
import com.inmobi.media.Q8
import com.inmobi.media.S0_2
import com.inmobi.media.T8
import com.inmobi.media.U3_2
import com.inmobi.media.Xe
import com.inmobi.media.Yd
import com.inmobi.media.c1_2
import com.inmobi.media.c8
import com.inmobi.media.d2_2
import com.inmobi.media.ec
import com.inmobi.media.f2_2
import com.inmobi.media.f7
import com.inmobi.media.j1_2
import com.inmobi.media.l9
import com.inmobi.media.m6
import com.inmobi.media.nb
import com.inmobi.media.ob
import com.inmobi.media.p8
import com.inmobi.media.q8
import com.inmobi.media.se
import com.inmobi.media.t1_2
import com.inmobi.media.za
import constraints.ConstraintListener
import app.core2.Dispatcher
import org.json.JSONObject
import trackers.StateTracker
import work.WorkRegistry
import work.WorkToken
import java.util.LinkedHashMap
import java.util.UUID

/** Runnable that performs one of several deferred calls, chosen by [kind]. */
class TaskDispatcher(
    val kind: Int, // which call to run
    val target: Any?, // first value passed to the call
    val argument: Any?,  // second value passed to the call
) : Runnable {

    /**
     * The suppression covers the generic casts, such as the listener list in kind 1, the map in
     * kind 11 and the function types in kinds 3 and 26, which cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 28 have their own branches; every other value, negative ones included, goes
        // to the final else.
        when (kind) {
            // The token's work is stopped by the launcher with a fixed reason of 3 (the time limit).
            0 -> (target as androidx.work.impl.WorkLauncher).stopWork(argument as WorkToken, 3)
            1 -> {
                val listeners = target as List<ConstraintListener>
                val tracker = argument as StateTracker
                // currentState is read again for each listener, in list order; an empty list makes
                // no calls.
                listeners.forEach { it.onChanged(tracker.currentState) }
            }
            // The UUID is passed in its string form.
            2 -> WorkCancellation.cancelById(target as WorkRegistry, (argument as UUID).toString())
            3 -> InMobiBanner.a(target as InMobiBanner, argument as () -> Unit)
            4 -> D9.a(target as Q8, argument as T8)
            5 -> E1_2.a(target as E1_2, argument as RelativeLayout)
            6 -> E6_2.a(target as E6_2, argument as f2_2)
            7 -> H7_2.a(target as d2_2, argument as H7_2)
            8 -> Hd.a(target as Intent, argument as Context)
            9 -> Ia.a(target as Ia, argument as String)
            10 -> J0_2.a(target as p8, argument as S0_2)
            11 -> J6.a(target as LinkedHashMap<*, *>, argument as F6_2)
            12 -> Ma.a(target as Ma, argument as za)
            // Kinds 13, 14 and 15 all call S0_2.a; the overload is chosen by the parameter types,
            // Yd, JSONObject, or a Context first.
            13 -> S0_2.a(target as S0_2, argument as Yd)
            14 -> S0_2.a(target as S0_2, argument as JSONObject)
            15 -> S0_2.a(target as Context, argument as S0_2)
            // Kinds 16 and 18 both call U3_2.a, told apart by an Int or a Map as the first value.
            16 -> U3_2.a(target as Int, argument as Context)
            17 -> U3_2.b(target as WindowInsets, argument as Context)
            18 -> U3_2.a(target as Map<*, *>, argument as Context)
            19 -> c1_2.a(target as c1_2, argument as ApplicationExitInfo)
            20 -> c8.a(target as c8, argument as Xe)
            21 -> ec.b(target as ec, argument as String)
            22 -> f7.a(target as f7, argument as Context)
            23 -> j1_2.a(target as Context, argument as j1_2)
            24 -> l9.a(target as l9, argument as Uri)
            25 -> m6.a(target as m6, argument as F0_2)
            26 -> ob.a(target as (Any?) -> Unit, argument as nb)
            // The target is passed without a cast, so any value, null included, reaches this call.
            27 -> q8.a(target, argument as q8)
            // Here the argument is passed without a cast.
            28 -> se.a(target as se, argument)
            else -> t1_2.b(target as com.inmobi.media.k_2, argument as String)
        }
    }
}
