/*
 * Sorts contacts by name ignoring case; a null contact or name counts as empty and sorts first.
 */
package sorting

import contactmodel.ContactEntry

/** Orders contacts by display name (kind 7), ignoring case. */
class IndexedComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        ((a as ContactEntry?)?.displayName ?: "").compareTo((b as ContactEntry?)?.displayName ?: "", ignoreCase = true)
}
