package app.util.time

import app.constants.ConstantsLookup
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Builds date and time snapshots in the GMT time zone.
 */
object TimeUtils {

    @JvmField
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    /**
     * Creates a date time snapshot in GMT timezone; [l] replaces the current time when given.
     */
    @JvmStatic
    fun dateOf(
        l: Long?
    ): DateTimeSnapshot {
        val instance = Calendar.getInstance(GMT_ZONE, Locale.ROOT)
        if (l != null) {
            instance.timeInMillis = l
        }
        // Fields 15 and 16 are the zone and DST offsets. Both are 0 in GMT, so the returned millis
        // equal the given or current time.
        val zoneOffset = instance.get(15)
        val offset = instance.get(16) + zoneOffset
        val seconds = instance.get(13)
        val minutes = instance.get(12)
        val hours = instance.get(11)
        // Calendar counts weekdays from Sunday; shift so Monday comes first.
        val dayOfWeekIndex = (instance.get(7) + 5) % 7
        // Monday (2) gives index 0, and Sunday (1) gives (1 + 5) % 7 = 6.
        val dayOfWeek = ConstantsLookup.values(7)[dayOfWeekIndex]
        val dayOfMonth = instance.get(5)
        val dayOfYear = instance.get(6)
        // Calendar months start at 0, so January picks the first entry.
        val monthIndex = instance.get(2)
        val month = ConstantsLookup.values(12)[monthIndex]
        val year = instance.get(1)
        return DateTimeSnapshot(
            seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year,
            instance.timeInMillis + offset
        )
    }
}
