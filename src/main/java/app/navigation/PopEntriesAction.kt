/*
 * Per-entry callback that sets the flag and pushes the entry together with the entries consumed
 * since the shared index.
 */
package app.navigation

import android.os.Bundle
import app.navcore.BackStackEntry
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef

class PopEntriesAction(
    val flag: BooleanRef,
    val entries: ArrayList<BackStackEntry>,
    val index: IntRef,
    val owner: NavBackStack,
    val args: Bundle?
) : Function1<BackStackEntry, Unit> {
    override fun invoke(entry: BackStackEntry) {
        flag.element = true

        val indexOf = entries.indexOf(entry)
        // For example, index 2 with the entry at 4 gives entries 2 to 4 and moves the index to 5.
        // An unlisted entry gives an empty list.
        val sublist = if (indexOf != -1) {
            val range = index.element..indexOf
            val list = entries.subList(range.first, range.last + 1)
            index.element = indexOf + 1
            list
        } else {
            emptyList()
        }

        val destination = entry.destination
        owner.pushEntry(destination, args, entry, sublist)
    }
}
