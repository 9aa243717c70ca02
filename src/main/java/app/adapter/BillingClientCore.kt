/*
 * Holds the shared state of a billing connection: the connect listener, a main-thread handler, the
 * purchase-update holder and a result log kept in memory.
 */
package app.adapter

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * The state of a billing client connection that its callbacks read: the setup listener, the main
 * handler, the purchase broadcast and the log of call results.
 */
open class BillingClientCore {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var stateListener: BillingClientStateListener
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val broadcastManager = BroadcastManager()

    /** The logged results as "code responseCode reason", newest last. */
    val log: MutableList<String> = ArrayList()

    fun logResult(code: Int, result: BillingResult, reason: Int) {
        // For example, logResult(2, a result with code 6, 3) adds "2 6 3".
        log.add("$code ${result.responseCode} $reason")
    }

    /** Hands purchase updates to [listener]. */
    class BroadcastManager {
        @JvmField var listener: Any? = null
    }

    companion object {
        /** The reason logged when an asynchronous call timed out. */
        const val EXECUTE_ASYNC_TIMEOUT = 3
    }
}
