/*
 * Sorts files according to the kind given at construction. Kind 1 passes the files to
 * compareValuesBy swapped, so later modification times sort first; other kinds compare names
 * ignoring case.
 */
package sorting

import java.io.File

/**
 * Orders backup files: kind 1 newest first (by last change, then by name), any other kind by name.
 */
class FileComparator(private val kind: Int) : Comparator<File> {
    override fun compare(first: File, second: File): Int = when (kind) {
        1 -> compareValuesBy(second, first, { it.lastModified() }, { it.name })
        else -> first.name.compareTo(second.name, ignoreCase = true)
    }
}
