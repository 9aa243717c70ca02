/*
 * A request that exposes the ResultCallback its result is delivered to.
 */
package holders

import callbacks.ResultCallback

/** A request that answers through [callback]. */
interface CallbackHolder {
    fun callback(): ResultCallback<Any?>
}
