/*
 * run casts holder.delegate to BillingClientCore, so a holder wrapping anything else throws
 * ClassCastException; otherwise it passes result to the stateListener's onBillingSetupFinished.
 */
package app.tasks

import app.adapter.BillingClientCore
import app.core2.MultiHolder
import com.android.billingclient.api.BillingResult

/** Tells the client's state listener how the billing connection setup ended (kind 6). */
class ResultTask(
    private val holder: MultiHolder,
    private val kind: Int,
    private val result: BillingResult,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        (holder.delegate as BillingClientCore).stateListener.onBillingSetupFinished(result)
    }
}
