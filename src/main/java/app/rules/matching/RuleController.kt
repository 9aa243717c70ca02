/*
 * Wraps a tracker whose listener set keeps insertion order and is guarded by its lock object;
 * subclasses define how tracking stops.
 */
package app.rules.matching

/** Controls one tracked condition: [tracker] holds its listeners and stops when the last one leaves. */
class RuleController(@JvmField val tracker: Tracker) {
    abstract class Tracker {
        @JvmField val lock = Any()
        @JvmField val listeners: MutableSet<Any> = LinkedHashSet()

        abstract fun stopTracking()
    }
}
