/*
 * Groups the reconnect support: a fixed disconnected result, a task that reports disconnection to
 * the state listener, and a bounded pool of write locks reused across calls.
 */
package app.adapter

import app.core2.MultiHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Hears whether the billing service connected. */
typealias BillingConnectionListener = BillingClientStateListener

/** The result of connecting to the billing service. */
typealias SetupResult = BillingResult

/** Billing results the client reports itself. */
object BillingResultConstants {
    @JvmField
    val RECONNECT_FAILED: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        .setDebugMessage("Service connection is disconnected.")
        .build()
}

/** Tells the client's state listener that the service disconnected (kind 0). */
class ListenerTask(private val holder: MultiHolder, private val kind: Int) : Runnable {
    /**
     * The holder's delegate must be a BillingClientCore whose state listener is already set.
     */
    override fun run() {
        (holder.delegate as BillingClientCore).stateListener.onBillingServiceDisconnected()
    }
}

/** A pool of at most [maxSize] reusable write locks. */
class ObjectPool(private val maxSize: Int, @Suppress("UNUSED_PARAMETER") unused: Byte) {
    private val pool = ArrayDeque<app.locks.WriteLock>()

    /**
     * Takes from the pool under the lock, but allocates a new lock outside it when the pool is
     * empty.
     */
    fun obtain(): app.locks.WriteLock = synchronized(pool) { pool.removeFirstOrNull() } ?: app.locks.WriteLock()

    fun offer(lock: app.locks.WriteLock) {
        synchronized(pool) {
            // A full pool drops the lock, and maxSize 0 keeps none at all.
            if (pool.size < maxSize) pool.addLast(lock)
        }
    }
}
