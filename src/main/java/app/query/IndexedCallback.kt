/*
 * When invoked, tells an InvalidationTracker owner to notify its observers with an empty table
 * set; any other owner does nothing, whatever the kind.
 */
package app.query

/** A callback bound to its [owner], told apart by [kind] (3: the tracker's invalidation callback). */
class IndexedCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as? app.room.InvalidationTracker)?.notifyInvalidatedObservers(emptySet<String>())
    }
}
