/*
 * Collects subscriptions under its own monitor and cancels them all exactly once; the volatile
 * flag lets isDisposed read without locking.
 */
package disposables

/** Subscriptions cancelled together; one added after [dispose] is cancelled at once. */
class DisposalGroup : Disposal {
    private val members = ArrayList<Disposal>()
    @Volatile private var disposed = false

    fun add(disposal: Disposal): Boolean {
        synchronized(this) {
            if (!disposed) {
                members.add(disposal)
                return true
            }
        }
        // Reached only when the group is already disposed; the newcomer is cancelled outside the
        // lock and false is returned.
        disposal.dispose()
        return false
    }

    override fun dispose() {
        val toDispose: List<Disposal>
        synchronized(this) {
            if (disposed) return
            disposed = true
            toDispose = ArrayList(members)
            members.clear()
        }
        // Members are cancelled after the lock is released, so their dispose code never runs while
        // the group's monitor is held.
        toDispose.forEach { it.dispose() }
    }

    override fun isDisposed(): Boolean = disposed
}
