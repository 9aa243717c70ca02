/*
 * Declares the callback that gets a billing result together with its purchase list, which may be
 * null.
 */
package app.adapter

import com.android.billingclient.api.BillingResult

/** Receives purchase updates. */
interface PurchaseUpdateListener {
    fun onUpdated(result: BillingResult, purchases: List<*>?)
}
