package sql

import androidx.room.util.StringUtil

/** SQL placeholder lists ("?,?,?") for IN clauses. */
object SqlPlaceholders {
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        StringUtil.appendPlaceholders(builder, count)
    }
}
