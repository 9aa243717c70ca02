package sql

/** SQL placeholder lists ("?,?,?") for IN clauses. */
object SqlPlaceholders {
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append('?')
            if (i < count - 1) builder.append(',')
        }
    }
}
