/*
 * Per-entry callback that marks the entry handled and pushes it for the given destination and
 * bundle with no extra entries.
 */
package app.navigation

import android.os.Bundle
import app.navcore.BackStackEntry
import app.navcore.NavDestination
import kotlin.jvm.internal.Ref.BooleanRef

class ReplaceEntryAction(
    val handled: BooleanRef,
    val entryHandler: NavBackStack,
    val navigator: NavDestination,
    val it: Bundle?
) : Function1<BackStackEntry, Unit> {
    override fun invoke(entry: BackStackEntry) {
        handled.element = true
        entryHandler.pushEntry(navigator, it, entry, emptyList())
    }
}
