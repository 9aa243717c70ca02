/*
 * Event carrying a failed billing response code and its debug message.
 */
package billing

data class BillingError(val code: Int, val message: String) : BillingEvent()
