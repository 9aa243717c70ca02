/*
 * The vararg phases are copied into a list once at construction; subclasses answer isEnabled.
 */
package pipeline

import app.adapter.NavDestinationFilter

/** An ordered sequence of pipeline [phases]; [isEnabled] tells whether it runs at all. */
abstract class PhaseSequence(vararg phases: NavDestinationFilter) {
    val phases: List<NavDestinationFilter> = phases.toList()

    abstract fun isEnabled(): Boolean
}
