/*
 * A callback for a product-details query that receives the Play Billing result together with the
 * details.
 */
package app.details

import app.model.DetailsResult
import com.android.billingclient.api.BillingResult

/** Receives the result of a product-details query. */
interface DetailsListener {
    fun onResult(result: BillingResult, details: DetailsResult)
}
