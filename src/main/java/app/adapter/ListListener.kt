/*
 * Declares a callback that receives a billing result and an untyped list.
 */
package app.adapter

import com.android.billingclient.api.BillingResult

/** Receives the result of a billing list query. */
interface ListListener {
    fun onResult(result: BillingResult, list: Any?)
}
