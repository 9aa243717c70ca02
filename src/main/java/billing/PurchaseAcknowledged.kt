/*
 * Billing event holding a purchase token string.
 */
package billing

data class PurchaseAcknowledged(val token: String) : BillingEvent()
