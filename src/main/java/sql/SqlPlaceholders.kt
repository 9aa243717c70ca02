/*
 * Forwards to Room's helper with the arguments swapped; a count of 3 appends "?,?,?".
 */
package sql

/** SQL placeholder lists ("?,?,?") for IN clauses (Room's own helper). */
object SqlPlaceholders {
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)
}
