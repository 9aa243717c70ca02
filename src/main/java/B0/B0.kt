package B0

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

// R8 names of Navigation's core types (androidx.navigation).

/** NavDestination with onInflate under its shrunk name [f] (the library's onInflate calls it). */
open class z_2(navigator: Navigator<out NavDestination>) : NavDestination(navigator) {
    open fun f(context: Context, attrs: AttributeSet) = super.onInflate(context, attrs)

    override fun onInflate(context: Context, attrs: AttributeSet) = f(context, attrs)
}

/**
 * NavigatorState as the fragment navigator reads it: [f] leads to the entries whose transitions
 * are in progress ([f].a.f()), [c] marks an entry's transition complete.
 */
class o_2(@JvmField val state: NavigatorState) {
    @JvmField
    val f = Transitions(state)

    fun c(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

    /** The transitions-in-progress flow; [a] holds its value. */
    class Transitions(state: NavigatorState) {
        @JvmField
        val a = Current(state)
    }

    /** [f] is the current set of entries in transition. */
    class Current(private val state: NavigatorState) {
        fun f(): Set<NavBackStackEntry> = state.transitionsInProgress.value
    }
}
