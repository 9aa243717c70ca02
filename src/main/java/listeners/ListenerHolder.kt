package listeners

import callbacks.ResultCallback

/** A request that answers through [callback]. */
interface ListenerHolder {
    fun callback(): ResultCallback<Any?>
}
