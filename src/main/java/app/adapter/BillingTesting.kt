/*
 * Supports billing overrides for license testers: fixed error results, a callback service that may
 * answer with an override code, a receiver that passes the code on to a completer, and a client
 * holding the service and a text log. The fixed results are built once, when their holder objects
 * initialise.
 */
package app.adapter

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzp

/** Why a license tester's billing override was logged. */
enum class BillingOverrideReason {
    BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT,
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION,
    LICENSE_TESTER_BILLING_OVERRIDE
}

/** Billing results of the override checks. */
object BillingOutcomes {
    @JvmField
    val overrideServiceError: BillingResult = create(6, "An error occurred while retrieving billing override.")

    /** The result of a call that got no answer from the billing service in time. */
    @JvmField
    val serviceTimeout: BillingResult = create(-3, "Timeout communicating with service.")

    @JvmStatic
    fun create(code: Int, message: String): BillingResult =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
}

object BillingResults {
    @JvmField
    val serviceCallError: BillingResult = BillingOutcomes.create(6, "Billing override service call failed.")
}

/** The test companion's service that may override a billing operation's result for a license tester. */
fun interface BillingOverrideService {
    /**
     * Gives its answer through the receiver, not through a return value.
     */
    fun zza(packageName: String, operation: String, receiver: BillingOverrideReceiver)
}

/** Hands the override code the service answers to the waiting completer. */
class BillingOverrideReceiver(private val completer: zzp) {
    fun onResult(code: Int) {
        // Passes the code unchanged to the completer's zzb.
        completer.zzb(code)
    }
}

/** The billing client as a license tester's build uses it: the override service and its log. */
open class TestingBillingClient(@JvmField val context: Context) {
    @JvmField
    var billingOverrideService: BillingOverrideService? = null

    /** The last logged results, newest last. */
    val log: MutableList<String> = ArrayList()

    fun logOverrideResult(code: Int, result: BillingResult, reason: BillingOverrideReason) {
        // Enum values print by name, for example "0 6 LICENSE_TESTER_BILLING_OVERRIDE".
        log.add("$code ${result.responseCode} $reason")
    }

    /**
     * Logs exactly as logOverrideResult does.
     */
    fun logBillingFailure(code: Int, result: BillingResult, reason: BillingOverrideReason) = logOverrideResult(code, result, reason)
}

/** A billing connection that reconnects before running a queued operation. */
interface BillingConnection {
    fun isReady(): Boolean
    /**
     * Runs the task after reconnecting when needed; operation tags the queued work.
     */
    fun reconnectIfNeeded(task: Runnable, operation: Int)
}
