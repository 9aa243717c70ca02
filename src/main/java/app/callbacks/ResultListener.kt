/*
 * Single-method callback that receives a billing call's BillingResult.
 */
package app.callbacks

import com.android.billingclient.api.BillingResult

/** Receives the result of a billing call. */
interface ResultListener {
    fun onResult(result: BillingResult)
}
