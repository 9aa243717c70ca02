package delegates

import callbacks.ResultCallback

/** A request that answers through [callback]. */
interface HolderDelegate {
    fun callback(): ResultCallback<Any?>
}
