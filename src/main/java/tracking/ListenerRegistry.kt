/*
 * A plain ArrayList of listeners; reads and writes synchronize on lock.
 */
package tracking

/** Listeners of work constraint changes, guarded by [lock] (DispatchRunnable's last branch). */
class ListenerRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<ListenerEntry> = ArrayList()
}
