/*
 * Per-entry callback that sets both restored and saved to true, then pops the entry from owner
 * with flag and callback.
 */
package app.navigation

import app.collections.ListCallback
import app.navcore.BackStackEntry
import kotlin.jvm.internal.Ref.BooleanRef

class RemoveEntriesAction(
    val restored: BooleanRef,
    val saved: BooleanRef,
    val owner: NavBackStack,
    val flag: Boolean,
    val callback: ListCallback
) : Function1<BackStackEntry, Unit> {
    override fun invoke(entry: BackStackEntry) {
        restored.element = true
        saved.element = true
        owner.popEntry(entry, flag, callback)
    }
}
