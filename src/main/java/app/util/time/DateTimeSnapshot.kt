/*
 * Holds the calendar fields of one moment next to its epoch milliseconds, with the week-day and
 * month enums those fields use. Only timestamp takes part in ordering, equality and hashing, so
 * two snapshots of the same instant are equal even when their other fields differ.
 */
package app.util.time

/**
 * One moment in GMT, split into its calendar fields: [dayOfWeek] is a [WeekDay], [month] a
 * [Month], [timestamp] the milliseconds since the epoch. Ordered by [timestamp].
 */
class DateTimeSnapshot(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: Enum<*>,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Enum<*>,
    val year: Int,
    val timestamp: Long,
) : Comparable<DateTimeSnapshot> {
    override fun compareTo(other: DateTimeSnapshot): Int = timestamp.compareTo(other.timestamp)

    /**
     * Agrees with compareTo, so equal snapshots compare as 0, and hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean = other is DateTimeSnapshot && other.timestamp == timestamp

    override fun hashCode(): Int = timestamp.hashCode()

    override fun toString(): String =
        "DateTimeSnapshot(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, " +
            "dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
}

/** Days of the week, Monday first, with their short names. */
enum class WeekDay(val value: String) {
    /**
     * Declared Monday first, so MONDAY.ordinal is 0 and SUNDAY.ordinal is 6.
     */
    MONDAY("Mon"), TUESDAY("Tue"), WEDNESDAY("Wed"), THURSDAY("Thu"), FRIDAY("Fri"), SATURDAY("Sat"), SUNDAY("Sun"),
}

/** Months of the year with their short names. */
enum class Month(val value: String) {
    JANUARY("Jan"), FEBRUARY("Feb"), MARCH("Mar"), APRIL("Apr"), MAY("May"), JUNE("Jun"),
    JULY("Jul"), AUGUST("Aug"), SEPTEMBER("Sep"), OCTOBER("Oct"), NOVEMBER("Nov"), DECEMBER("Dec"),
}
