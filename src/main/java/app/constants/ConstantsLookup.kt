package app.constants

import app.util.time.Month
import app.util.time.WeekDay

/** The constants of the calendar enums by their count: 7 gives the week days, 12 the months. */
object ConstantsLookup {
    @JvmStatic
    fun values(count: Int): Array<out Enum<*>> = when (count) {
        7 -> WeekDay.values()
        12 -> Month.values()
        else -> throw IllegalArgumentException("No constants with $count values")
    }
}
