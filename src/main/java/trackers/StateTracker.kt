/*
 * Exposes a single read-only property holding the tracked value.
 */
package trackers

/** Tracks one state; [currentState] is its latest value (null before the first). */
interface StateTracker {
    val currentState: Any?
}
