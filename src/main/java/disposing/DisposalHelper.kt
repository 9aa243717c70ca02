/*
 * Keeps a single upstream subscription per holder by an atomic compare-and-set.
 */
package disposing

import disposables.Disposal
import java.util.concurrent.atomic.AtomicReference

/** Setting the single upstream subscription of an observer. */
object DisposalHelper {
    /** Stores [disposal] in [holder] unless one is there already; a second one is cancelled. */
    @JvmStatic
    fun attach(holder: AtomicReference<Disposal?>, disposal: Disposal): Boolean {
        // Succeeds only while the holder is null; otherwise the newcomer is disposed and false is
        // returned.
        if (holder.compareAndSet(null, disposal)) return true
        disposal.dispose()
        return false
    }
}
