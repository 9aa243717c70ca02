/*
 * Event carrying the response code of a purchase flow that failed to start.
 */
package billing

data class BillingPurchaseError(val code: Int, val message: String) : BillingEvent()
