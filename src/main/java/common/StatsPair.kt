package common

/**
 * The analytics result ReportLoader posts: [first] holds the individual-chat stats, [second] the
 * group stats, each a [ChartStats].
 */
class StatsPair(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * One side of the analytics: [total] received messages, [other] sent replies (both Long) and
 * [items] the per-chat rows (TotalMessageModel, with null ad slots).
 */
class ChartStats(@JvmField val total: Any?, @JvmField val other: Any?, @JvmField val items: Any?)
